/*
 * Serializable response wrapper whose required data field holds the ROBM4006ResData payload.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4006Res (
    /// API response data.
    @SerialName("data")
    val data: ROBM4006ResData,
)
