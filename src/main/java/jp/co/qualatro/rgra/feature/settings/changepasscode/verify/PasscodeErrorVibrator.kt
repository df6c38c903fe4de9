/*
 * Each call gives one vibration through the fragment's shared Vibrator, which is fetched on first
 * use; the argument is ignored.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import app.haptics.vibrateOneShot

class PasscodeErrorVibrator(private val fragment: VerifyPasscodeFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        VerifyPasscodeFragment.getVibrator(fragment).vibrateOneShot(100L)
    }
}
