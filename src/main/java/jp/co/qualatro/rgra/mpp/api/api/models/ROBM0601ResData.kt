/*
 * Payload with a list of deposit entries and a next deposit number; either may be missing and then
 * decodes as null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0601ResData(
    @SerialName("spec_list")
    val specList: List<ROBM0601ResDataSpec>? = null,
    @SerialName("next_deposit_no")
    val nextDepositNo: String? = null
)
