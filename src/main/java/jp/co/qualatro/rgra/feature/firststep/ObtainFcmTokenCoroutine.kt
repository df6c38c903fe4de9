/*
 * Fetches the Firebase messaging token, dispatches it to the state machine to be saved, and logs
 * and reports any failure through handleError.
 */
package jp.co.qualatro.rgra.feature.firststep

import app.async2.awaitTask
import logging.Logger
import com.google.firebase.messaging.FirebaseMessaging
import firststep2.FirstStepAction
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun obtainFcmToken(viewModel: FirstStepViewModel) {
    runCatching {
        FirebaseMessaging.getInstance().token.awaitTask()
            ?: throw IllegalStateException("fcm token can't get")
    }.map {
        Logger.depositLogger.info("token obtained")
        viewModel.stateMachine.dispatch(FirstStepAction.SavePushToken(it))
    }.onFailure {
        // runCatching also catches CancellationException; rethrowing it keeps coroutine
        // cancellation working instead of reporting it as an error.
        if (it is CancellationException) throw it
        Logger.depositLogger.error(it)
        viewModel.handleError(it)
    }
}
