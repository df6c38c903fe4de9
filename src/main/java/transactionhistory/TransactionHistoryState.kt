/*
 * Models the fetch lifecycle: Initial and Loading hold nothing, Error holds only a failure, and
 * every Loaded subtype keeps the last fetched history so it stays available while refreshing or
 * after a refresh fails.
 */
package transactionhistory

import jp.co.qualatro.rgra.mpp.domain.TransactionHistoryInfo
import app.statemachine.ErrorSource

internal sealed class TransactionHistoryState {

    object Initial : TransactionHistoryState()

    object Loading : TransactionHistoryState()

    data class Error(
        private val throwable: Throwable,
    ) : TransactionHistoryState(),
        ErrorSource {
        /**
         * Exposes the private throwable through ErrorSource so shared error handling can read it.
         */
        override val error: Throwable
            get() = throwable
    }

    sealed class Loaded : TransactionHistoryState() {
        abstract val transactionHistoryInfo: TransactionHistoryInfo

        data class Stable(override val transactionHistoryInfo: TransactionHistoryInfo) : Loaded()

        data class RefreshLoading(override val transactionHistoryInfo: TransactionHistoryInfo) : Loaded()

        data class RefreshError(
            private val throwable: Throwable,
            override val transactionHistoryInfo: TransactionHistoryInfo,
        ) : Loaded(),
            ErrorSource {
            override val error: Throwable
                get() = throwable
        }
    }
}
