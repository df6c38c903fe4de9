/*
 * Reacts to each page state: a callable page may update the title and review flag, then polls the
 * queue. A closed page emits a close request, and an error source is passed to the view model.
 */
package jp.co.qualatro.rgra.webview

import app.dialog.Event
import app.statemachine.ErrorSource
import app.webview2.PageState

internal fun collectStateMachine(
    viewModel: WebViewComponentViewModel,
    value: PageState
) {
    if (value is PageState.Content.Callable) {
        // The flags change only for a new URL, so a repeated state with the same URL just polls.
        if (value.webViewUrl != viewModel.pageTitle.value) {
            viewModel.pageTitle.value =
                value.webViewUrl
            viewModel.reviewReady.value = true
        }

        viewModel.pollQueue()
    } else if (value is PageState.Closed) {
        viewModel.closeRequests.value = Event(Unit)
    } else if (value is ErrorSource) {
        viewModel.handleError(
            value.error
        )
    }
}
