/*
 * Deposit screen states in two branches: loading a cancel rate for an account's deposit numbers
 * (idle, loading, failed with the error, succeeded with the CancelRate) and executing an action
 * (idle, failed with the error, succeeded with a flag).
 */
package app.store

import jp.co.qualatro.rgra.mpp.domain.CancelRate

sealed class DepositState {

    object InitialState : DepositState()

    sealed class DepositLoadState : DepositState() {
        object IdleState : DepositLoadState()
        data class LoadState(
            val accountNo: String,
            val depositNoList: List<String> // 預金No.
        ) : DepositLoadState()
        data class FailState(val throwable: Throwable) : DepositLoadState()
        data class SucceedState(
            val cancelRate: CancelRate
        ) : DepositLoadState()
    }
    sealed class ExecuteState : DepositState() {
        object ExecuteIdleState : ExecuteState()
        data class ExecuteFailState(val throwable: Throwable) : ExecuteState()
        data class ExecuteSucceedState(val isExecuted: Boolean) : ExecuteState()    }
}
