/*
 * Hands any logout failure to the activity's handleError, passing the activity as both of the
 * first two arguments.
 */
package jp.co.qualatro.rgra.feature.passcode.logout

class LogoutErrorHandler(private val activity: PasscodeLogoutActivity) : ((Throwable) -> Unit) {
    override fun invoke(throwable: Throwable) {
        activity.handleError(
            activity,
            activity,
            throwable
        )
    }
}
