/*
 * Defines the side effect that asks the logout machine to log out.
 */
package app.logout

import app.statemachine.SideEffect
import jp.co.qualatro.rgra.mpp.domain.LogoutReason

sealed class LogoutEvent : SideEffect {
    data class LogOut(val reason: LogoutReason) : LogoutEvent()
}
