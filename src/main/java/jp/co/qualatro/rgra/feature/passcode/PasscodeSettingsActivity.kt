/*
 * Settings passcode screen that finishes itself as soon as it stops being visible.
 */
package jp.co.qualatro.rgra.feature.passcode

class PasscodeSettingsActivity : PasscodeBaseActivity() {

    override fun onStop() {
        super.onStop()
        finish()
    }
}
