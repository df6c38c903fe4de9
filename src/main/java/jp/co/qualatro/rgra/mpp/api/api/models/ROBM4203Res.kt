/*
 * Response envelope whose required data key decodes into ROBM4203ResData.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4203Res(
    @SerialName("data")
    val data: ROBM4203ResData,
)
