package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.common.AppString

interface SavingAddAccountViewModel {
    val subtitle: LiveData<String>
    val labelText: LiveData<String>
    /**
     * errorMessage is nullable, so observers must handle null.
     */
    val errorMessage: LiveData<AppString?>
    fun onConfirmClick()
    fun onBackPressed()
    fun onDismiss()
}
