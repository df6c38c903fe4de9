/*
 * Envelope whose required data key holds a ROBM4115ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4115Res(
    @SerialName("data")
    val data: ROBM4115ResData,
)
