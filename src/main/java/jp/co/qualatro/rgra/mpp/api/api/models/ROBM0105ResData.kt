/*
 * Maps a JSON object with a datetime string, a Long savings balance, an optional transaction list
 * and an optional alert amount.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing datetime or balance key fails decoding, but the list and alert amount fall back to
 * null, so readers must handle null.
 */
@Serializable
data class ROBM0105ResData(

    @SerialName("current_datetime")
    val currentDatetime: String, // 現在日時

    @SerialName("deposit_balance")
    val depositBalance: Long, // 現在セービング残高

    @SerialName("transacion_list")
    val transacionList: List<ROBM0105ResDataTransacion>? = null, // 取引履歴

    @SerialName("alert_amount")
    val alertAmount: Long? = null // または「未設定」

)
