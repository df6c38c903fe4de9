/*
 * Contract for the add-account screen: it exposes the selected date and the deposit text field as
 * LiveData, along with confirm, terms and reset actions.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.qualatro.rgra.common.AppString

interface SavingAddAccountViewModel {
    val selectedAppStringDate: LiveData<AppString>
    val initialDepositInput: MutableLiveData<String>
    /** The monthly amount as entered. */
    val message: MutableLiveData<String>
    fun onClickConfirm()
    fun onTermsClick()
    /** Closes the flow. */
    fun reset()
}
