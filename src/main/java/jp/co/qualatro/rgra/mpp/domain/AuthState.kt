/*
 * Sealed, parcelable authentication state with three cases: logging out for a reason, first step
 * in progress carrying its process, or logged in carrying user info.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.parcelize.Parcelize

sealed class AuthState: Parcelable {

    @Parcelize
    data class LoggingOut(
        val reason: LogoutReason,
    ) : AuthState() {
    }

    @Parcelize
    data class FirstStepInProgress(
        val continuation: FirstStepProcess,
    ) : AuthState() {
    }

    @Parcelize
    data class LoggedIn(
        val userInfo: UserInfo,
    ) : AuthState() {
    }
}
