package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import fenroFen.FenroFenState
import app.dialog.Event

internal fun StoreSearchMapViewModel.collectState(state: FenroFenState) {

    // States other than Stable and Failed are ignored.
    when (state) {
        is FenroFenState.Stable -> {
            // items are taken from this state by searchResultFlow's onEach, for listReloadEvent
        }
        is FenroFenState.Failed -> {
            val throwable = state.error
            when (throwable) {
                // リトライ可能な場合
                is MppRetryableException, is RetryableException -> {

                    // Retryable errors are posted as a one-shot event for the view; all others go
                    // to handleError.
                    errorSource.value = Event(throwable)
                }
                else -> {
                    // 回復不能な場合

                    handleError(throwable)
                }
            }
        }
        else -> {
        }
    }
}
