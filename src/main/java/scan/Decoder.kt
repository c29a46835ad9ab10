/*
 * Gives the feedback after a successful scan: a beep from a one-stream SoundPool and a one-shot
 * vibration, each only when the config turns it on; close ends the beep.
 */
package scan

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import com.ixrotix.panda.android.lib.zxing.camera.config.AbstractCameraConfig

/**
 * What follows a successful read: the beep and the vibration the config asks for.
 */
class Decoder(private val context: Context, private val config: AbstractCameraConfig) {

    private val soundPool: SoundPool by lazy {
        SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
            .build()
    }
    /**
     * The pool is lazy and touched here only when playBeep is set, so with beeps off no SoundPool
     * is built and beepId stays 0.
     */
    private var beepId = if (config.playBeep) soundPool.load(context, config.beepResId, 1) else 0

    fun onScanSuccess() {
        if (config.playBeep) {
            soundPool.play(beepId, config.beepVolume, config.beepVolume, 1, 0, 1f)
        }
        if (config.vibrateEnabled) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            vibrator?.vibrate(VibrationEffect.createOneShot(config.vibrateDuration, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    fun close() {
        // Zeroing beepId makes a second close do nothing.
        if (beepId != 0) {
            soundPool.release()
            beepId = 0
        }
    }
}
