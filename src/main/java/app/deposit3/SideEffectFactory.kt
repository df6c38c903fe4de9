/*
 * Chooses the work to start for an action: a PDF or CSV request gets a new handler bound to the
 * shared storage, and every other action gets null, so no handler is produced.
 */
package app.deposit3

import app.mvi.SideEffectFactory as TransitionHandlerFactory
import app.statemachine.TransitionHandler
import app.storage.EncryptedStorage

internal class SideEffectFactory(
    private val depositRepository: EncryptedStorage,
) : TransitionHandlerFactory<DownloadState, DownloadAction> {
    override fun sideEffectFor(
        prevState: DownloadState,
        action: DownloadAction
    ): TransitionHandler<DownloadState, DownloadAction>? {
        // The choice depends only on the action type; prevState is not consulted.
        return when (action) {
            is DownloadAction.DownloadPdfStatement -> GetStatementPdfSideEffect(
                depositRepository
            )
            is DownloadAction.DownloadCsvStatement -> GetStatementCsvSideEffect(
                depositRepository
            )
            else -> null
        }
    }

}
