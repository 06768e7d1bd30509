package com.telrofen.welcome_sdk

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.awaitMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The device's movement during an ID capture of the flow, as the capture's result gets it and the server is sent it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceStatsTest : WelcomeFlowTestBase(loopbackRepository = true) {

    private fun accelerate(sensors: SensorManager, z: Float) {
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, z)).build())
    }

    @Test
    fun movementSeenDuringTheCaptureIsItsDeviceStats() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        welcome.handleModules(app, FlowConfig.Builder().addModule(IdScan.Builder().build()).build(), object : IncodeWelcome.OnboardingListener() {})
        shadowOf(Looper.getMainLooper()).idle()

        val start = loopback.remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        loopback.repository.setInterviewId(start.interviewId)

        accelerate(sensors, 9.8f)
        accelerate(sensors, 9.9f)
        assertEquals("still", welcome.handleDeviceStats().motionStatus?.motionStatus)
        accelerate(sensors, 14f)
        assertEquals("moving", welcome.handleDeviceStats().motionStatus?.motionStatus)

        val sent = loopback.server.session(start.interviewId).deviceStats
        awaitMainLooper { sent.size >= 2 }
        assertEquals(setOf("still", "moving"), synchronized(sent) { sent.map { it.getAsJsonObject("status").get("motionStatus").asString }.toSet() })
        assertTrue(sent.all { it.get("isSecure").asBoolean })
    }

    @Test
    fun movementDuringTheSecondIdOfTheFlowIsItsDeviceStats() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val secondId = IdScan.Builder().setIdCategory(IdCategory.SECOND).build()
        welcome.handleModules(app, FlowConfig.Builder().addModule(IdScan.Builder().build()).addModule(secondId).build(), object : IncodeWelcome.OnboardingListener() {})
        val start = loopback.remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        loopback.repository.setInterviewId(start.interviewId)

        ModuleResultsBus.publish(IdScanCompleted(ResultCode.SUCCESS))
        shadowOf(Looper.getMainLooper()).idle()
        accelerate(sensors, 9.8f)
        accelerate(sensors, 14f)

        assertSame(secondId, welcome.currentModule)
        assertEquals("moving", welcome.handleDeviceStats().motionStatus?.motionStatus)
    }

    @Test
    fun withoutAnAccelerometerThereIsNoMotionStatus() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(IdScan.Builder().build()).build(), object : IncodeWelcome.OnboardingListener() {})

        assertNull(welcome.handleDeviceStats().motionStatus)
    }
}
