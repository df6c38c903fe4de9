/*
 * Carries two optional lists, of account history and registered account entries; each is null
 * rather than empty when its JSON key is missing.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3012ResData (
        @SerialName("account_history_info_list")
        val accountHistoryInfoList: List<ROBM3012ResDataAccountHistoryInfo>? = null,
        @SerialName("registered_account_info_list")
        val registeredAccountInfoList: List<ROBM3012ResDataRegisteredAccountInfo>? = null
)
