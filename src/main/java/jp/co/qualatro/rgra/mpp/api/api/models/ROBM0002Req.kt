/*
 * Serializable request body that maps camelCase properties to snake_case JSON keys, including a
 * signed auth code, account details and a nested identification object.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mailAddress is optional: if the mail_address key is missing, it decodes to null.
 */
@Serializable
data class ROBM0002Req(
    @SerialName("signed_auth_code") val signedAuthCode: String,
    @SerialName("branch_no") val branchNo: String,
    @SerialName("account_no") val accountNo: String,
    @SerialName("pin_code") val pinCode: String,
    @SerialName("identification_info") val identificationInfo: ROBM0002ReqIdentificationInfo,
    @SerialName("is_overwrite") val isOverwrite: Boolean,
    @SerialName("mail_address") val mailAddress: String? = null
)
