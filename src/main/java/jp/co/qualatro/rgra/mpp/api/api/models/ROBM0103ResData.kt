/*
 * Carries the balance_list array; the key is required, and an empty array decodes to an empty
 * list.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0103ResData(
    // balance_list
    @SerialName("balance_list")
    val balanceList: List<ROBM0103ResDataBalance>
)
