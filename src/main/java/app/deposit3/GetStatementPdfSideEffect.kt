/*
 * Side effect for a PDF statement request: it passes the request to the storage's encryptData and
 * dispatches the resulting bytes, or the error, back into the store. The Downloading state config
 * then picks SuccessPdf or Error.
 */
package app.deposit3

import app.api.errors.BaseThrowable
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import app.storage.EncryptedStorage
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

internal data class GetStatementPdfSideEffect(private val depositRepository: EncryptedStorage) :
    TransitionHandler<DownloadState, DownloadAction> {

    override suspend fun handleTransition(
        stateStore: StateStore<DownloadState, DownloadAction>,
        transition: StateMachine.Transition.Valid<DownloadState, DownloadAction>
    ) {
        // The factory creates this handler only for DownloadPdfStatement, so this cast holds; it
        // is not covered by runCatching.
        val req = (transition.action as DownloadAction.DownloadPdfStatement).req
        runCatching {
            depositRepository.encryptData(req)
        }.also { result ->
            result.getOrNull()?.let { stateStore.dispatch(DownloadAction.SucceedDownloadingPdf(it)) }
            result.exceptionOrNull()?.run {
                // Cancellation propagates instead of becoming a Failed action, so a cancelled
                // scope stops quietly.
                if (this is CancellationException) throw this
                printStackTrace()
                // Errors that are not already a BaseThrowable get converted into one
                stateStore.dispatch(DownloadAction.Failed(this as? BaseThrowable ?: toBaseThrowable()))
            }
        }
    }

    override fun toString() = "GetStatementPdf(depositRepository=$depositRepository)"

}
