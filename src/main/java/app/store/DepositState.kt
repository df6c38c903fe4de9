package app.store

import jp.co.qualatro.rgra.mpp.domain.CancelRate

sealed class DepositState {

    object InitialState : DepositState()

    /**
     * Loading and executing are separate sealed branches, each with its own idle, fail and succeed
     * states.
     */
    sealed class DepositLoadState : DepositState() {
        object IdleState : DepositLoadState()
        /**
         * Load carries the account and the deposit numbers to look up.
         */
        data class Load(
            val accountNo: String,
            val depositNoList: List<String> // 預金No.
        ) : DepositLoadState()
        data class Fail(val throwable: Throwable) : DepositLoadState()
        data class Succeed(
            val cancelRate: CancelRate
        ) : DepositLoadState()
    }
    sealed class ExecuteState : DepositState() {
        object ExecuteIdleState : ExecuteState()
        data class Fail(val throwable: Throwable) : ExecuteState()
        data class Succeed(val isExecuted: Boolean) : ExecuteState()    }
}
