/*
 * Events that drive the remittance card setting flow of a MyCardStore: commands that carry no
 * data, such as Start and Submit, user input that carries data, and the Succeed/Fail results that
 * the side effects dispatch back after repository calls.
 */
package app.cardflow

import app.limit.AccountInfo
import java.util.UUID
import jp.co.qualatro.rgra.mpp.domain.HistoryInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

sealed class RemittanceCardSettingEvent {
    object Start : RemittanceCardSettingEvent()

    object Dismiss : RemittanceCardSettingEvent()

    object Submit : RemittanceCardSettingEvent()

    object Refresh : RemittanceCardSettingEvent()

    /**
     * The default selectionId is a fresh random UUID, so two selections of the same account
     * compare as unequal data-class instances.
     */
    data class SelectAccount(
        val account: AccountInfo,
        val selectionId: String = UUID.randomUUID().toString()
    ) : RemittanceCardSettingEvent()

    data class Update(
        val remittanceAmount: Long,
        val remittancePurpose: String
    ) : RemittanceCardSettingEvent()

    data class SucceedLoad(val historyInfo: HistoryInfo) : RemittanceCardSettingEvent()

    data class SucceedUpdate(val myCardInfo: MyCardInfo) : RemittanceCardSettingEvent()

    data class SucceedBackToSuccess(val historyInfo: HistoryInfo) : RemittanceCardSettingEvent()

    /**
     * Fail events carry the error, and the side effects shown always pass a BaseThrowable here.
     */
    data class FailLoad(val throwable: Throwable) : RemittanceCardSettingEvent()

    data class FailUpdate(val throwable: Throwable) : RemittanceCardSettingEvent()
}
