package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * エラー
 *
 * @param msg エラーメッセージ
 */
@Serializable
data class Status439Error (

    @SerialName("msg_id")
    val msgId: kotlin.String? = null,

    @SerialName("msg_title")
    val msgTitle: kotlin.String? = null,

    @SerialName("msg")
    val msg: kotlin.String? = null

)
