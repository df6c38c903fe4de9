/*
 * Response payload holding the next_disp string; decoding fails if next_disp is missing.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4102ResData(
    @SerialName("next_disp")
    val nextDisp: String,
)
