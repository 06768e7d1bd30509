package com.telrofen.welcome_sdk

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.telrofen.welcome_sdk.results.Status
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Follows the accelerometer while a capture of the flow runs and keeps the largest change of acceleration seen,
 * which tells whether the device moved: "moving", "still", or no status on a device without an accelerometer.
 */
class MovementDetector : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var lastMagnitude = Float.NaN

    @Volatile
    private var maxChange = 0f

    @Volatile
    private var hasSensor = false

    /** Starts (or goes on) following the accelerometer; the movement seen before stays counted. */
    fun startMotionDataTracking(context: Context) {
        if (sensorManager != null) return
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager? ?: return
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        hasSensor = manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        if (hasSensor) sensorManager = manager
    }

    /** Stops following the accelerometer; [motionStatus] still tells what was seen. */
    fun stopMotionDataTracking() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        lastMagnitude = Float.NaN
    }

    fun motionStatus(): Status? = if (hasSensor) Status(if (maxChange > MOVING_THRESHOLD) "moving" else "still") else null

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val magnitude = sqrt(x * x + y * y + z * z)
        if (!lastMagnitude.isNaN()) {
            maxChange = maxOf(maxChange, abs(magnitude - lastMagnitude))
        }
        lastMagnitude = magnitude
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    companion object {
        /** Change of acceleration, in m/s², above which the device counts as moving. */
        private const val MOVING_THRESHOLD = 1.5f
    }
}
