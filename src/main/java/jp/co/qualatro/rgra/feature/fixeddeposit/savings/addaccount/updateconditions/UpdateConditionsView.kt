package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.SavingAddAccountViewModel
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

/**
 * Adds the condition and the account number, both as read-only LiveData, to
 * SavingAddAccountViewModel.
 */
interface UpdateConditionsView : SavingAddAccountViewModel {
    fun getCondition(): LiveData<FixedDepositBalance.Savings.Condition>
    fun getAccountNumber(): LiveData<String>
}
