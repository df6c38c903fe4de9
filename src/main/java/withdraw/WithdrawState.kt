/*
 * States of the withdraw flow: Idle, then Pending variants. Every Pending variant exposes
 * accountNo and depositNoList, so the cast in findSideEffect and the copy in WaitingStateConfig
 * work from any pending stage.
 */
package withdraw

import app.statemachine.ErrorSource

sealed class WithdrawState {
    object Idle : WithdrawState()
    sealed class Pending : WithdrawState() {
        abstract val accountNo: String
        abstract val depositNoList: List<String>

        data class Waiting(override val accountNo: String, override val depositNoList: List<String>) :
            Pending()

        data class DeleteLoading(
            override val accountNo: String,
            override val depositNoList: List<String>,
        ) : Pending()

        data class DeleteComplete(
            override val accountNo: String, override val depositNoList: List<String>,
            val isExecuted: Boolean
        ) : Pending()

        /**
         * Also implements ErrorSource, exposing the failure through its overridden error property.
         */
        data class DeleteError(
            override val error: Throwable,
            override val accountNo: String,
            override val depositNoList: List<String>,
        ) : Pending(), ErrorSource
    }
}
