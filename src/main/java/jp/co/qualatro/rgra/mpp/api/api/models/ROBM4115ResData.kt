/*
 * Serializable payload with the transfer limit and the maximum transfer limit, both required Long
 * values.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4115ResData(
    // 送金限度値
    @SerialName("transfer_limit_value")
    val transferLimitValue: Long,

    // 最大送金限度値
    @SerialName("max_transfer_limit_value")
    val maxTransferLimitValue: Long,
)
