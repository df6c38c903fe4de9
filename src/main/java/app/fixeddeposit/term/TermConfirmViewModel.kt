/*
 * Observable inputs that the term confirmation list reads: header text, the deposit account, an
 * account number and the chosen rate.
 */
package app.fixeddeposit.term

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import jp.co.qualatro.rgra.mpp.domain.InterestRate

interface TermConfirmViewModel {
    val headerText: LiveData<String>
    val depositProduct: LiveData<FixedDepositAccount>
    val accountNumber: LiveData<String>
    val selectedInterest: LiveData<InterestRate>
}
