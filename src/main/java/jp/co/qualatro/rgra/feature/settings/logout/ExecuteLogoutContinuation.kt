package jp.co.qualatro.rgra.feature.settings.logout

import app.async2.awaitTask
import app.authflow.SessionState
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import logging.Logger

internal suspend fun LogoutViewModel.executeLogout() {
    // Do the best effort for checking result of deleteToken and ignore its result.
    runCatching {
        FirebaseMessaging.getInstance().deleteToken().awaitTask()
    }.onFailure {
        Logger.deposit.e(it)
    }

    // The logout is dispatched even when deleting the messaging token fails, because that failure
    // is caught and only logged.
    appStateMachine.dispatch(SessionState.LogOut(LogoutReason.ByUser))
}
