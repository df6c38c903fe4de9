package app.deposit.store

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo

/**
 * Every state carries isVisibleBalance, so whether the balance is hidden survives loading, error
 * and success transitions.
 */
sealed class HeaderState {

    abstract val isVisibleBalance: Boolean

    /**
     * Returns the same subtype with only the flag changed; data, info and throwable are kept.
     */
    abstract fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState

    data class None(
        override val isVisibleBalance: Boolean,
    ) : HeaderState() {
        override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
            copy(isVisibleBalance = isVisibleBalance)
    }

    data class Loading(
        override val isVisibleBalance: Boolean,
    ) : HeaderState() {
        override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
            copy(isVisibleBalance = isVisibleBalance)
    }

    /**
     * Implements ErrorSource through throwable; RefreshError and ReloadError do the same but also
     * keep info.
     */
    data class Error(
        override val throwable: Throwable,
        override val isVisibleBalance: Boolean,
    ) : HeaderState(), ErrorSource {
        override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
            copy(isVisibleBalance = isVisibleBalance)
    }

    /**
     * States that already hold a DepositBalanceInfo to show.
     */
    sealed class InfoState : HeaderState() {

        abstract val info: DepositBalanceInfo

        data class Success(
            override val info: DepositBalanceInfo,
            override val isVisibleBalance: Boolean,
        ) : InfoState() {
            override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
                copy(isVisibleBalance = isVisibleBalance)

            /**
             * No entry is removed: entries whose inquiryYearMonth matches get needReload = false,
             * the rest stay as they are, and length and order are unchanged. An empty list stays
             * empty, and every duplicate month match is cleared.
             */
            fun filterByYearMonth(inquiryYearMonth: String): HeaderState.InfoState.Success {
                val copyList = info.balanceList.map { balance ->
                    if (balance.inquiryYearMonth == inquiryYearMonth) {
                        balance.copy(needReload = false)
                    } else {
                        balance
                    }
                }

                return copy(
                    info = info.copy(
                        balanceList = copyList,
                    ),
                )
            }
        }

        data class RefreshLoading(
            override val info: DepositBalanceInfo,
            override val isVisibleBalance: Boolean,
        ) : InfoState() {
            override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
                copy(isVisibleBalance = isVisibleBalance)
        }

        data class Reloading(
            override val info: DepositBalanceInfo,
            override val isVisibleBalance: Boolean,
        ) : InfoState() {
            override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
                copy(isVisibleBalance = isVisibleBalance)
        }

        data class RefreshError(
            override val throwable: Throwable,
            override val info: DepositBalanceInfo,
            override val isVisibleBalance: Boolean,
        ) : InfoState(), ErrorSource {
            override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
                copy(isVisibleBalance = isVisibleBalance)
        }

        data class ReloadError(
            override val throwable: Throwable,
            override val info: DepositBalanceInfo,
            override val isVisibleBalance: Boolean,
        ) : InfoState(), ErrorSource {
            override fun updateVisibleBalance(isVisibleBalance: Boolean): HeaderState =
                copy(isVisibleBalance = isVisibleBalance)
        }
    }
}
