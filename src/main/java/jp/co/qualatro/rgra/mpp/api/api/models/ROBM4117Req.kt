/*
 * Request body carrying a required transfer limit as a Long and an optional trx_id that may be
 * omitted.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

@kotlinx.serialization.Serializable
data class ROBM4117Req(
    @kotlinx.serialization.SerialName("transfer_limit_value") val transferLimitValue: Long,
    @kotlinx.serialization.SerialName("trx_id") val trxId: kotlin.String? = null,
)
