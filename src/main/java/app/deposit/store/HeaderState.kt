/*
 * Models the deposit header as NoneState, LoadingState, ErrorState, or an InfoState variant
 * holding a DepositBalanceInfo while it succeeds, refreshes, reloads or fails again. The base
 * class derives its read-side values from the subtype. balanceInfo exists only for InfoState, so
 * hasBalance, graphData and balance come out empty or null for the rest, and isRefreshing holds
 * only for the two in-progress InfoState kinds. error defaults to null. Only the three error
 * states override it, and they implement Failure to turn it into dialog text.
 */
package app.deposit.store

import app.statemachine.ErrorSource
import app.helpers.toErrorMessage
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo

/**
 * Every state carries isBalanceVisible, so whether the balance is hidden survives loading, error
 * and success transitions.
 */
sealed class HeaderState {

    abstract val isBalanceVisible: Boolean

    /**
     * Each subtype implements this with copy, so every other field is kept and the returned object
     * keeps its concrete subtype.
     */
    abstract fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState

    /** The names DepositViewModel reads the state by. */
    val isAmountVisible: Boolean get() = isBalanceVisible
    /**
     * The safe cast yields null for NoneState, LoadingState and ErrorState.
     */
    val balanceInfo: DepositBalanceInfo? get() = (this as? InfoState)?.info
    val hasBalance: Boolean get() = balanceInfo != null
    /**
     * orEmpty turns a missing info into an empty list, so callers never see null here.
     */
    val graphData: List<BalanceData> get() = balanceInfo?.balanceList.orEmpty()
    /**
     * SuccessState and both InfoState error states report false, as do all non-info states.
     */
    val isRefreshing: Boolean get() = this is InfoState.RefreshLoadingState || this is InfoState.ReloadingState
    /**
     * A new Balance is built on every read; for a LoadingState it is Balance(null, null).
     */
    val balance: Balance get() = Balance(balanceInfo?.depositBalance, balanceInfo?.balanceUpdateDate)
    /**
     * Overridden through the constructor property by ErrorState, RefreshErrorState and
     * ReloadErrorState.
     */
    open val error: Throwable? get() = null

    /** The balance shown in the header; both values are null until the first info arrives. */
    data class Balance(val amount: Long?, val inquiryDatetime: String?)

    /** An error state, with the dialog text of its error. */
    interface Failure : ErrorSource {
        /**
         * title and message each call toErrorMessage separately on every read.
         */
        val title: AppString get() = error.toErrorMessage().title
        val message: AppString get() = error.toErrorMessage().message
    }

    data class NoneState(
        override val isBalanceVisible: Boolean,
    ) : HeaderState() {
        override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
            copy(isBalanceVisible = isBalanceVisible)
    }

    data class LoadingState(
        override val isBalanceVisible: Boolean,
    ) : HeaderState() {
        override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
            copy(isBalanceVisible = isBalanceVisible)
    }

    data class ErrorState(
        override val error: Throwable,
        override val isBalanceVisible: Boolean,
    ) : HeaderState(), Failure {
        override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
            copy(isBalanceVisible = isBalanceVisible)
    }

    /**
     * States that keep a previously received info next to their progress or error.
     */
    sealed class InfoState : HeaderState() {

        abstract val info: DepositBalanceInfo

        data class SuccessState(
            override val info: DepositBalanceInfo,
            override val isBalanceVisible: Boolean,
        ) : InfoState() {
            override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
                copy(isBalanceVisible = isBalanceVisible)

            /**
             * Keeps every entry, in order, and clears needReload only on entries whose
             * inquiryYearMonth equals the argument. For months A and B with argument B, only B's
             * entry changes. With no match, the result equals this state.
             */
            fun filterByYearMonth(inquiryYearMonth: String): HeaderState.InfoState.SuccessState {
                val copyList = info.balanceList.map { balance ->
                    if (balance.inquiryYearMonth == inquiryYearMonth) {
                        balance.copy(needReload = false)
                    } else {
                        balance
                    }
                }

                // Copying both the state and its info leaves this state unchanged and keeps
                // isBalanceVisible.
                return copy(
                    info = info.copy(
                        balanceList = copyList,
                    ),
                )
            }
        }

        data class RefreshLoadingState(
            override val info: DepositBalanceInfo,
            override val isBalanceVisible: Boolean,
        ) : InfoState() {
            override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
                copy(isBalanceVisible = isBalanceVisible)
        }

        data class ReloadingState(
            override val info: DepositBalanceInfo,
            override val isBalanceVisible: Boolean,
        ) : InfoState() {
            override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
                copy(isBalanceVisible = isBalanceVisible)
        }

        data class RefreshErrorState(
            override val error: Throwable,
            override val info: DepositBalanceInfo,
            override val isBalanceVisible: Boolean,
        ) : InfoState(), Failure {
            override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
                copy(isBalanceVisible = isBalanceVisible)
        }

        data class ReloadErrorState(
            override val error: Throwable,
            override val info: DepositBalanceInfo,
            override val isBalanceVisible: Boolean,
        ) : InfoState(), Failure {
            override fun updateBalanceVisible(isBalanceVisible: Boolean): HeaderState =
                copy(isBalanceVisible = isBalanceVisible)
        }
    }
}
