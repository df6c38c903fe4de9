/*
 * Response payload pairing a whole-number Long deposit balance with the current time, kept as an
 * unparsed string.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0507ResData(
    /** 預金残高 */
    @SerialName("deposit_balance")
    val depositBalance: Long,
    /** 現在時刻 */
    @SerialName("current_datetime")
    val currentDatetime: String,
)
