/*
 * Request body that serializes a single Long transfer limit under the key transfer_limit_value.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4106Req(
    @SerialName("transfer_limit_value")
    val transferLimitValue: Long
)
