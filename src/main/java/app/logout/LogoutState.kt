/*
 * States the logout machine moves through, with Error holding the failure cause.
 */
package app.logout

sealed class LogoutState {
    object Idle : LogoutState()

    object LoggingOut : LogoutState()

    object LoggedOut : LogoutState()

    data class Error(val throwable: Throwable) : LogoutState()
}
