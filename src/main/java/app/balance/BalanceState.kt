/*
 * Defines every state the balance and transaction-detail flow can be in, for a state machine whose
 * graph is built over BalanceState and Action. Each state carries the account's BalanceData.
 * States after details have loaded also keep the detail list, the number used to fetch the next
 * page, and a busy message. Each request-failure state also keeps the failed DepositDetailsReq
 * through the RequestError interface.
 */
package app.balance

import app.request.DepositDetailsReq
import app.statemachine.ErrorSource
import app.statemachine.StateMachine
import app.statemachine.RequestError
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

/**
 * Being sealed, a when over BalanceState must cover every subclass listed here, so adding a state
 * forces each such when to handle it.
 */
sealed class BalanceState {
    /**
     * Every state, including the error ones, must supply balance data, so any transition can copy
     * the current value into the next state.
     */
    abstract val balanceData: BalanceData

    /**
     * 照会取引前
     */
    data class BalanceNone(
        override val balanceData: BalanceData
    ) : BalanceState()

    /**
     * 通信中(残高照会中)
     */
    data class BalanceLoading(
        override val balanceData: BalanceData
    ) : BalanceState()

    /**
     * 残高照会エラー
     */
    data class BalanceError(
        val throwable: Throwable,
        override val request: DepositDetailsReq,
        override val balanceData: BalanceData
    ) : RequestError<DepositDetailsReq>, BalanceState() {
        /**
         * The getter has no backing field, so equals, hashCode and copy of this data class depend
         * only on the constructor's throwable.
         */
        override val error: Throwable get() = throwable
    }

    /**
     * 不明なエラー
     */
    data class BalanceUnknown(
        val throwable: Throwable,
        override val balanceData: BalanceData
    ) : ErrorSource, BalanceState() {
        /**
         * This implements ErrorSource rather than RequestError, so unlike the other error states
         * it holds no request.
         */
        override val error: Throwable get() = throwable
    }

    /**
     * 取引明細データが存在する場合
     */
    sealed class LoadedState : BalanceState() {
        /**
         * Every loaded state keeps the detail list, so moving between loading, error and loaded
         * states can preserve what is already shown.
         */
        abstract val details: List<TransactionDetail>
        /**
         * This is nullable here, but PageableState narrows it to a non-null String and
         * UnpageableState always returns null.
         */
        abstract val nextTransactionNo: String?
        abstract val busyMsg: String?

        /**
         * 取引明細：通常取引明細
         */
        data class PageableState(
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String,
            override val busyMsg: String?
        ) : LoadedState()

        /**
         * 取引明細：ページングなし
         */
        data class UnpageableState(
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val busyMsg: String?
        ) : LoadedState() {
            /**
             * ページングなしのデータは、nextTransactionNoを持たない
             */
            override val nextTransactionNo: String?
                get() = null
        }
        /**
         * 取引明細：リフレッシュ中
         */
        data class RefreshLoadingState(
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : LoadedState()

        /**
         * 取引明細：リフレッシュエラー
         */
        data class RefreshErrorState(
            val throwable: Throwable,
            override val request: DepositDetailsReq,
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : RequestError<DepositDetailsReq>, LoadedState() {
            /**
             * Derived from throwable like the other error states, so it adds nothing to the data
             * class's equality.
             */
            override val error: Throwable get() = throwable
        }

        /**
         * 取引明細：次頁照会中
         */
        data class PageLoadingState(
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : LoadedState()

        /**
         * 取引明細：更新中
         */
        data class UpdLoadingState(
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : LoadedState()

        /**
         * 取引明細：更新エラー
         */
        data class UpdErrorState(
            val throwable: Throwable,
            override val request: DepositDetailsReq,
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : RequestError<DepositDetailsReq>, LoadedState() {
            /**
             * Like RefreshErrorState, this keeps the previous details and paging number alongside
             * the failure.
             */
            override val error: Throwable get() = throwable
        }

        /**
         * 取引明細：リロード取引中
         */
        data class ReloadingState(
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : LoadedState()

        /**
         * 取引明細：リロード取引エラー
         */
        data class ReloadErrorState(
            val throwable: Throwable,
            override val request: DepositDetailsReq,
            override val balanceData: BalanceData,
            override val details: List<TransactionDetail>,
            override val nextTransactionNo: String?,
            override val busyMsg: String?
        ) : RequestError<DepositDetailsReq>, LoadedState() {
            /**
             * Derived from the stored throwable, so two ReloadErrorState values with the same
             * fields compare equal.
             */
            override val error: Throwable get() = throwable
        }

    }
}

/**
 * Fixes the graph builder's state and action types to BalanceState and Action, so code configuring
 * a single state subtype only names that subtype as S.
 */
internal typealias StateConfigBuilder<S> = StateMachine.GraphBuilder<BalanceState, Action>.StateConfigBuilder<S>
