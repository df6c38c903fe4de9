/*
 * States of the deposit flow: Idle before an account is known, then pending states that all carry
 * the account number while waiting, loading, failing or completing.
 */
package app.savings.placement

import app.statemachine.ErrorSource

/**
 * 預入の状態
 *
 */
sealed class SavingsState {
    /**
     * Idle State.
     */
    object Idle : SavingsState()

    /**
     * Pending State.
     * @property accountNo 口座番号
     */
    sealed class PendingState : SavingsState() {

        /**
         * Kept in every pending state so the AddDeposit side effect can read it from whichever
         * pending state precedes execution.
         */
        abstract val accountNo: String

        /**
         * Waiting.
         */
        data class Waiting(override val accountNo: String) :
            PendingState()

        /**
         * 預入ロード中.
         */
        data class AddLoading(override val accountNo: String) :
            PendingState()

        /**
         * 預入エラー.
         * @property throwable 発生した例外
         */
        data class AddError(
            val throwable: Throwable,
            override val accountNo: String
        ) : PendingState(), ErrorSource {
            /**
             * Exposes the stored throwable through ErrorSource.
             */
            override val error: Throwable get() = throwable
        }

        /**
         * 預入完了.
         */
        data class AddComplete(
            override val accountNo: String,
            val isExecuted :Boolean
        ) : PendingState()
    }
}
