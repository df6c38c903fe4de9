/*
 * Starts phone authentication through the activity's router, passing the activity, its result
 * launcher and the given availability so the result comes back to that launcher.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability

internal class PhoneAuthRouteAction(
    private val activity: ChangeRemittanceLimitActivity,
    private val availability: PhoneAuthAvailability
) : () -> Unit {
    override fun invoke() {
        activity.router.launchPhoneAuth(activity,
            activity.resultLauncher,
            availability)
    }
}
