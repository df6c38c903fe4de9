package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

/**
 * The condition and the account number, both as read-only LiveData, with the chosen transfer date
 * and the confirm action.
 */
interface UpdateConditionsView {
    val condition: LiveData<FixedDepositBalance.Savings.Condition?>
    val accountNumber: LiveData<String>
    val selectedAppStringDate: LiveData<AppString>
    /** The new monthly amount as entered. */
    val message: LiveData<String>
    fun onClickConfirm()
    /** Asks whether to abandon the change. */
    fun reset()
    /** Back to the amount input. */
    fun onDismissClicked()
}
