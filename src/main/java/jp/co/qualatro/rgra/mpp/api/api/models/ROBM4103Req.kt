/*
 * Request body with one optional field, origin_disp, which becomes null when absent from decoded
 * JSON.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4103Req(
    @SerialName("origin_disp")
    val originDisp: String? = null
)
