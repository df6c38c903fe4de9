/*
 * Response envelope whose one required data field holds the ROBM0501ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0501Res(
    @SerialName("data") val data: ROBM0501ResData
)
