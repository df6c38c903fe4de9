/*
 * Defines the states of the deposit flow: startup and idle states, a failure during the first
 * load, list-backed waiting, loading and error states, and execution results. Both error types
 * implement RequestError and expose the failed request, which the store reads when a Retry action
 * arrives.
 */
package account.opening

import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import jp.co.qualatro.rgra.mpp.domain.InterestRate

// region 状態
sealed class FlowState {
    // 初期
    object Initial : FlowState()
    object Idle : FlowState()
    // エラー
    data class Failed(
        val throwable: Throwable,
        override val request: DepositAction.Navigation,
    ) : FlowState(), RequestError<DepositAction.Navigation> {
        override val error: Throwable get() = throwable
    }
    // 完了
    object Done : FlowState()
    // リスト系
    sealed class ListsState: FlowState() {
        /**
         * Every list state carries both the account list and the interest rates, so each move
         * among waiting, loading and error can pass them forward unchanged.
         */
        abstract val fixedAccountList: List<FixedDepositAccount>
        abstract val standardInterest: List<InterestRate>

        data class WaitingOpenAccount(
            override val standardInterest: List<InterestRate>,
        ) : ListsState() {
            // Always empty here, so a Loading built from this state also carries an empty account
            // list.
            override val fixedAccountList: List<FixedDepositAccount> = emptyList()
        }

        data class WaitingAddDeposit(
            override val fixedAccountList: List<FixedDepositAccount>,
            override val standardInterest: List<InterestRate>,
        ) : ListsState()

        data class Loading(
            override val fixedAccountList: List<FixedDepositAccount>,
            override val standardInterest: List<InterestRate>,
        ) : ListsState()

        /**
         * R is the type of the failed request; Retry in the store matches it against the request
         * types it knows and throws on any other.
         */
        data class ErrorWithAccounts<R : Any>(
            val throwable: Throwable,
            override val request: R,
            override val fixedAccountList: List<FixedDepositAccount>,
            override val standardInterest: List<InterestRate>,
        ) : ListsState(), RequestError<R> {
            override val error: Throwable get() = throwable
        }
    }
    sealed class ExecutionState: FlowState() {
        abstract val isExecuted: Boolean

        data class OpenAccount(
            override val isExecuted: Boolean,
        ) : ExecutionState()

        data class AddDeposit(
            override val isExecuted: Boolean,
        ) : ExecutionState()
    }
}
// endregion
