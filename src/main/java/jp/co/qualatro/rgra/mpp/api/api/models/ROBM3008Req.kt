/*
 * Models a serializable remittance request that nests destination account, remittance and version
 * details as separate objects beside flat text fields.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first five properties must be present when decoding, while the last three default to null
 * and may be omitted; whether those nulls are written on encoding depends on the Json
 * configuration.
 */
@Serializable
data class ROBM3008Req(
    @SerialName("remittance_destination_account_info")
    val remittanceDestinationAccountInfo: ROBM3008ReqRemittanceDestinationAccountInfo,
    @SerialName("remittance_info")
    val remittanceInfo: ROBM3008ReqRemittanceInfo,
    @SerialName("client_name_kana")
    val clientNameKana: String,
    @SerialName("aba_inheriting_info")
    val abaInheritingInfo: String,
    @SerialName("trx_id")
    val trxId: String,
    @SerialName("version_info")
    val versionInfo: ROBM3008ReqVersionInfo? = null,
    @SerialName("remittance_msg")
    val remittanceMsg: String? = null,
    @SerialName("is_recommend_candidate")
    val isRecommendCandidate: Boolean? = null,
)
