/*
 * Serializable response payload holding a security-password flag and a list of phone entries.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When phone_no_list is absent, the list decodes as null.
 */
@Serializable
data class ROBM4114ResData(
    @SerialName("is_security_password")
    val isSecurityPassword: Boolean,
    @SerialName("phone_no_list")
    val phoneNoList: List<ROBM4114ResDataPhoneNo>? = null,
)
