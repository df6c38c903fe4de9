package app.borrowing

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.BorrowingInfo

/**
 * The states of the loans screen. The graph (ModuleConfigurator) names Idle, Requesting, Active and
 * Processing.*; the view model reads them through the nested interfaces Loading, Loaded.* and
 * Error, which those states implement.
 */
sealed class BorrowingState {
    /** The first request is running. */
    interface Loading

    interface Loaded {
        interface Empty : Loaded

        interface Data : Loaded {
            val info: BorrowingInfo
        }

        interface Refreshing : Loaded
    }

    interface Error : ErrorSource

    object Idle : BorrowingState()

    object Requesting : BorrowingState(), Loading

    object Active : BorrowingState()

    /**
     * loanInfo is the last list received; it is null only when the first request failed.
     */
    sealed class Processing : BorrowingState() {
        abstract val loanInfo: BorrowingInfo?

        data class Waiting(override val loanInfo: BorrowingInfo?) : Processing(), BorrowingState.Loaded.Refreshing

        data class Loaded(override val loanInfo: BorrowingInfo?) : Processing(), BorrowingState.Loaded.Data {
            override val info: BorrowingInfo
                get() = requireNotNull(loanInfo)
        }

        data class Failed(val throwable: Throwable, override val loanInfo: BorrowingInfo?) : Processing(), Error {
            override val error: Throwable
                get() = throwable
        }
    }
}
