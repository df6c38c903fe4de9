/*
 * Payload with a spec list and next deposit number, each null when absent during decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0501ResData(
    @SerialName("spec_list") val specList: List<ROBM0501ResDataSpec>? = null,
    @SerialName("next_deposit_no") val nextDepositNo: String? = null
)
