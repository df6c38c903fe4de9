/*
 * Deletes the Firebase messaging token, then dispatches a PassCodeError logout to the app state
 * machine.
 */
package jp.co.qualatro.rgra.feature.passcode

import com.google.firebase.messaging.FirebaseMessaging
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import logging.Logger
import app.authflow.SessionState
import app.async2.awaitTask

internal suspend fun PasscodeViewModel.executeLogoutCoroutine() {
    val result = kotlin.runCatching {
        FirebaseMessaging.getInstance().deleteToken().awaitTask()
    }

    // A failed token deletion is only logged, so logout still runs.
    result.onFailure { Logger.depositLogger.error(it) }

    appStateMachine.dispatch(SessionState.LogOut(LogoutReason.PassCodeError))
}
