/*
 * Handles download state changes, each paired with its previous state, and acts only on failures.
 * On a failure it may delete the target file, then sends the error either to the model's error
 * channel or to its error reporter.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import app.api.errors.FailObtainContentException
import app.async2.WithPrev
import app.deposit3.DownloadState
import app.dialog.Event
import app.download.FailedDownloadState
import kotlinx.coroutines.flow.FlowCollector

internal class DepositSearchSaveFileCollector(
    private val model: DepositSearchSaveFileViewModel,
) : FlowCollector<WithPrev<DownloadState?, DownloadState>> {
    override suspend fun emit(value: WithPrev<DownloadState?, DownloadState>) {
        val (prev, state) = value

        // Every state that is not a failure is ignored.
        if (state !is FailedDownloadState) return
        // On failure after an earlier state, the file at the target location is deleted
        if (prev != null) model.fileRepository.delete(model.request.fileUri)
        // A content-fetch failure goes to the channel wrapped in an Event; every other error is
        // reported through reportError instead.
        if (state.error is FailObtainContentException) {
            model.errorChannel.setValue(Event(state.error))
        } else {
            model.reportError(state.error)
        }
    }
}
