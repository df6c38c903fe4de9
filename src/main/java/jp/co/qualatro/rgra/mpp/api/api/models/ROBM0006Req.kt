/*
 * Request body carrying an auth code signed by an old and a new key, plus a public key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a non-null string with no default, so decoding fails if any key is absent.
 */
@Serializable
data class ROBM0006Req(
    @SerialName("signed_auth_code_by_old_key")
    val signedAuthCodeByOldKey: String,
    @SerialName("signed_auth_code_by_new_key")
    val signedAuthCodeByNewKey: String,
    @SerialName("public_key")
    val publicKey: String
)
