package app.deposit.spinner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import jp.co.qualatro.rgra.mpp.domain.InterestRate

/**
 * The fixed-deposit add form's account spinner and amount: the accounts to choose from, the chosen
 * one, the amount typed and the rate text it gives.
 */
interface AccountListProvider {
    val accounts: LiveData<List<FixedDepositAccount>>
    val hasInputError: LiveData<Boolean>
    val selectedTerm: LiveData<FixedDepositAccount>
    val amountInput: MutableLiveData<String>
    val amountValue: LiveData<Long?>
    val selectedTermDetail: LiveData<InterestRate>
    val termWithInterest: LiveData<String>
    fun selectAccount(position: Int)
}
