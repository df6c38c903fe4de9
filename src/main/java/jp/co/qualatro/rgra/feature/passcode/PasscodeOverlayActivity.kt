/*
 * Passcode screen that navigates through TaskStackNavigator instead of setting a result and
 * finishing.
 */
package jp.co.qualatro.rgra.feature.passcode

import app.dialog.TaskStackNavigator

class PasscodeOverlayActivity : PasscodeBaseActivity(), TaskStackNavigator {
    override fun finishWithResult() {
        navigate()
    }
}
