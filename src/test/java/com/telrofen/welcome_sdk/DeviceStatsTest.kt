package com.telrofen.welcome_sdk

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.telrofen.welcome_sdk.modules.IdScan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The device's movement during an ID capture of the flow, as the capture's result gets it (and the server is sent). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceStatsTest {

    private lateinit var app: Application
    private lateinit var loopback: LoopbackRepository
    private val welcome = IncodeWelcome.getInstance()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        welcome.init(app, "http://127.0.0.1:8080/", "key")
        loopback = LoopbackRepository(app)
    }

    @After
    fun tearDown() {
        welcome.clearStoredOnboardingState()
        loopback.close()
    }

    private fun accelerate(sensors: SensorManager, z: Float) {
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, z)).build())
    }

    @Test
    fun movementSeenDuringTheCaptureIsItsDeviceStats() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        welcome.handleModules(app, FlowConfig.Builder().addModule(IdScan.Builder().build()).build(), object : IncodeWelcome.OnboardingListener() {})

        accelerate(sensors, 9.8f)
        accelerate(sensors, 9.9f)
        assertEquals("still", welcome.handleDeviceStats().motionStatus?.motionStatus)
        accelerate(sensors, 14f)
        assertEquals("moving", welcome.handleDeviceStats().motionStatus?.motionStatus)
    }

    @Test
    fun withoutAnAccelerometerThereIsNoMotionStatus() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(IdScan.Builder().build()).build(), object : IncodeWelcome.OnboardingListener() {})

        assertNull(welcome.handleDeviceStats().motionStatus)
    }
}
