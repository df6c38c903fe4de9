/*
 * States of adding a saving account. The flow runs from idle, through the entered amounts and a
 * check of whether terms must be shown, to a final result or failure.
 */
package app.savings.addaccount

import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth

sealed class AccountState {
    object Idle : AccountState()
    data class AddAccount(val initialDepositAmount: Long, val transferDate: DayOfMonth, val savingAmount: Long) : AccountState()
    object Started : AccountState()
    object Cancelled : AccountState()
    object Stopped : AccountState()
    /**
     * The terms-check outcomes are internal, so only this module can create or match them.
     */
    internal data class  SucceedGetIsNeedShowTerms(val needShowTerms: Boolean) : AccountState()
    internal data class FailGetIsNeedShowTerms(val throwable: Throwable) : AccountState()
    data class Succeed(val result: AddSavingAccountRes) : AccountState()
    data class Fail(val throwable: Throwable) : AccountState()
}
