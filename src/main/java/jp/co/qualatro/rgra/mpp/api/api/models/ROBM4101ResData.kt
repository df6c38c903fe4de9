/*
 * Wraps phone_no_list, which decodes to null when the key is absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4101ResData(
    @SerialName("phone_no_list") val phoneNoList: List<ROBM4101ResDataPhoneNo>? = null
)
