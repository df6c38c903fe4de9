/*
 * Sends the user on through the activity's router, then finishes the activity with a left-to-right
 * slide, which is set right after finish.
 */
package jp.co.qualatro.rgra.feature.passcode.logout

import jp.co.qualatro.rgra.R

class LogoutCompleteHandler(private val activity: PasscodeLogoutActivity) : ((Unit) -> Unit) {
    override fun invoke(unit: Unit) {
        activity.router.navigate(activity)
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
