/*
 * Detects shakes from accelerometer events registered at UI rate between start and stop. Events
 * closer than 20 ms to the last accepted one are dropped. A reading counts as a shake when one
 * axis (z with gravity removed) exceeds a fixed magnitude and has flipped sign since that axis's
 * last recorded value. Eight times threshold shakes fire the listener. Counts clear after 3 s
 * without a shake.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

internal class ShakeDetector(
    private val shakeListener: ShakeListener,
    private val threshold: Int
) : SensorEventListener {

    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var sensorManager: SensorManager? = null
    private var lastEventTime = 0L
    private var shakeCount = 0
    private var lastShakeTime: Long = 0

    fun start(manager: SensorManager) {
        // When there is no accelerometer, nothing is registered and sensorManager stays null, so
        // stop then has no effect.
        manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { sensor ->
            sensorManager = manager
            // With -1, the first event's debounce gap is its own timestamp plus one.
            lastEventTime = -1L
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
            lastShakeTime = 0L
            reset()
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // no-op
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.timestamp - lastEventTime < SensorTimings.debounceNanos) {
            return
        }

        // The sensor returns the acceleration in the three dimensions x, y, z
        val x = sensorEvent.values[0]
        val y = sensorEvent.values[1]
        val z = sensorEvent.values[2] - SensorManager.GRAVITY_EARTH // gravity acceleration subtracted

        lastEventTime = sensorEvent.timestamp

        when {
            // Only the first qualifying axis is counted per event. A last value of 0, as after
            // reset, always passes the sign test.
            x.isAboveThreshold() && lastX * x <= 0 -> { //颠倒方向
                recordShake(sensorEvent.timestamp)
                lastX = x
            }

            y.isAboveThreshold() && lastY * y <= 0 -> {
                recordShake(sensorEvent.timestamp)
                lastY = y
            }

            z.isAboveThreshold() && lastZ * z <= 0 -> {
                recordShake(sensorEvent.timestamp)
                lastZ = z
            }
        }
        checkShakeWindow(sensorEvent.timestamp)
    }

    private fun Float.isAboveThreshold() = abs(this) > 13.042845f

    private fun checkShakeWindow(eventTime: Long) {
        // With threshold 2 the listener fires on the 16th recorded shake, and reset runs first so
        // counting restarts.
        if (shakeCount >= 8 * threshold) {
            reset()
            shakeListener.onShake()
        }

        // Counts clear once more than 3 s have passed since the last recorded shake.
        if (eventTime - lastShakeTime > SensorTimings.windowNanos) {
            reset()
        }
    }

    private fun recordShake(eventTime: Long) {
        lastShakeTime = eventTime
        shakeCount += 1
    }

    private fun reset() {
        shakeCount = 0
        lastX = 0f
        lastY = 0f
        lastZ = 0f
    }

    interface ShakeListener {

        fun onShake()

    }

}
