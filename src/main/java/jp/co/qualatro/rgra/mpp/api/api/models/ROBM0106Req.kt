/*
 * Request body pairing a required card hash string with an alert amount that defaults to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0106Req(
    @SerialName("mycard_hash_value")
    val mycardHashValue: String, // myかーどハッシュ値

    @SerialName("alert_amount")
    val alertAmount: Long? = null // アラート金額

)
