package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import fenroFen.FenroFenState
import app.dialog.Event

internal fun StoreSearchMapViewModel.collectState(state: FenroFenState) {

    // States other than Finished and Failed are ignored.
    when (state) {
        is FenroFenState.Finished -> {
            updateResults()
        }
        is FenroFenState.Failed -> {
            val throwable = state.throwable
            when (throwable) {
                // リトライ可能な場合
                is MppRetryableException, is RetryableException -> {

                    // Retryable errors are posted as a one-shot event for the view; all others go
                    // to handleError.
                    errorEvent.value = Event(throwable)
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
