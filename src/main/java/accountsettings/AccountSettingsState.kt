/*
 * Sealed set of account settings states, so an exhaustive `when` must handle every case: data-free
 * placeholders, a selected account, loaded account info, a requested goal change, and separate
 * success and failure results for loading and for updating.
 */
package accountsettings

import jp.co.qualatro.rgra.mpp.domain.Account
import jp.co.qualatro.rgra.mpp.domain.AccountInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class AccountSettingsState {
    object Idle : AccountSettingsState()
    object Empty : AccountSettingsState()
    data class SelectAccount(
        val account: Account
    ) : AccountSettingsState()

    data class Succeed(
        val accountInfo: AccountInfo
    ) : AccountSettingsState()

    /**
     * goalAmount always carries a value, while savingGoal may be null.
     */
    data class UpdateSetting(
        val goalAmount: Long,
        val savingGoal: String?
    ) : AccountSettingsState()

    data class Fail(
        val throwable: Throwable
    )  : AccountSettingsState()

    data class SucceedUpdate(
        val newMyCardInfo: MyCardInfo
    ) : AccountSettingsState()
    object Cancelled : AccountSettingsState()
    data class FailUpdate(
        val throwable: Throwable
    )  : AccountSettingsState()
    object Dismissed : AccountSettingsState()

}
