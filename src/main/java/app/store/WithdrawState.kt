/*
 * Models the withdrawal flow as a sealed hierarchy. The flow starts at Idle and goes to Loading
 * while the cancel rate is fetched, then to Error or to one of the DeleteState steps. Every state
 * after Idle carries accountNo and depositNoList, so a request can be rebuilt from whichever state
 * is current.
 */
package app.store

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.CancelRate

sealed class WithdrawState {
    object Idle : WithdrawState()

    data class Loading(
        val accountNo: String,
        val depositNoList: List<String>
    ) : WithdrawState()

    /**
     * Its component order is error, depositNoList, accountNo, and the retry path in
     * WithdrawStateMachine destructures it by that position.
     */
    data class Error(
        override val error: Throwable,
        val depositNoList: List<String>,
        val accountNo: String,
    ) : WithdrawState(), ErrorSource

    /**
     * 解約
     */
    sealed class DeleteState : WithdrawState() {

        /**
         * These are declared on the parent, so the withdrawal request can be built from any
         * DeleteState step without checking which step it is.
         */
        abstract val accountNo: String
        abstract val depositNoList: List<String>
        abstract val cancelRate: CancelRate

        data class Waiting(
            override val accountNo: String,
            override val depositNoList: List<String>,
            override val cancelRate: CancelRate,
        ) : DeleteState()

        data class DeleteLoading(
            override val accountNo: String,
            override val depositNoList: List<String>,
            override val cancelRate: CancelRate,
        ) : DeleteState()

        data class DeleteComplete(
            override val accountNo: String,
            override val depositNoList: List<String>,
            override val cancelRate: CancelRate,
            val isExecuted: Boolean,
        ) : DeleteState()


        data class DeleteError(
            override val error: Throwable,
            override val accountNo: String,
            override val depositNoList: List<String>,
            override val cancelRate: CancelRate,
        ) : DeleteState(), ErrorSource
    }
}
