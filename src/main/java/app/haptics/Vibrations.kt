package app.haptics

import android.os.VibrationEffect
import android.os.Vibrator

/**
 * One short vibration at the default strength, lasting [milliseconds].
 */
fun Vibrator.vibrateOneShot(milliseconds: Long) {
    vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
}
