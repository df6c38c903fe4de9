/*
 * Models the header's states, each holding the withdrawal category so that transitions can copy it
 * into the next state. Loaded groups the states that already hold monthly info, so a refresh or a
 * refresh failure keeps the earlier data beside its spinner or error. Error and RefreshError also
 * expose their throwable through ErrorState.
 */
package app.analysis.flow

import app.statemachine.ErrorSource as ErrorState
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo

sealed class HeaderState {
    abstract val category: WithdrawalCategory

    data class Loading(
        override val category: WithdrawalCategory
    ) : HeaderState()

    data class Error(
        override val error: Throwable,
        override val category: WithdrawalCategory,
    ) : HeaderState(), ErrorState

    data class None(
        override val category: WithdrawalCategory,
    ) : HeaderState()

    sealed class Loaded : HeaderState() {

        data class Success(
            override val category: WithdrawalCategory,
            val info: WithdrawalCategoryMonthlyInfo
        ) : Loaded() {
            // Clears the reload flag of the entries for the given month.
            fun withMarkedInquiryYearMonth(inquiryYearMonth: String): Success {
                // map keeps the list's order and length and clears every entry of that month. If
                // no entry matches, the result equals the current state.
                val newMonthlyList = info.monthlyList.map {
                    if (it.inquiryYearMonth == inquiryYearMonth) {
                        it.copy(needReload = false)
                    } else it
                }

                return this.copy(
                    info = info.copy(monthlyList = newMonthlyList)
                )
            }
        }

        data class RefreshLoading(
            override val category: WithdrawalCategory,
            val info: WithdrawalCategoryMonthlyInfo
        ) : Loaded()

        data class RefreshError(
            override val error: Throwable,
            override val category: WithdrawalCategory,
            val info: WithdrawalCategoryMonthlyInfo
        ) : Loaded(), ErrorState
    }
}
