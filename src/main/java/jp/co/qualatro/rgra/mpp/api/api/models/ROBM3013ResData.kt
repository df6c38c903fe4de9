/*
 * Holds the response payload: destination account and remittance objects, a kana client name, a
 * transaction id with salt, an auth flag, dialog texts and optional warnings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except warningMsgList lacks a default, so decoding fails when any other key is
 * missing; absent warnings become null, not an empty list.
 */
@Serializable
data class ROBM3013ResData(
    @SerialName("remittance_destination_account_info")
    val remittanceDestinationAccountInfo: ROBM3013ResDataRemittanceDestinationAccountInfo,
    @SerialName("remittance_info")
    val remittanceInfo: ROBM3013ResDataRemittanceInfo,
    @SerialName("client_name_kana")
    val clientNameKana: String,
    @SerialName("aba_inheriting_info")
    val abaInheritingInfo: String,
    @SerialName("trx_id")
    val trxId: String,
    @SerialName("salt")
    val salt: String,
    @SerialName("needs_auth")
    val needsAuth: Boolean,
    @SerialName("dialog_title")
    val dialogTitle: String,
    @SerialName("dialog_text")
    val dialogText: String,
    @SerialName(value = "warning_msg_list")
    val warningMsgList: List<ROBM3013ResDataWarningMsg>? = null
)
