/*
 * Wraps a response whose required data object is paired with an optional message ID, title and
 * text.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing data key makes decoding fail.
 */
@Serializable
data class ROBM0103Res(
    // レスポンスオブジェクト
    @SerialName("data")
    val data: ROBM0103ResData,
    // メッセージID
    @SerialName("msg_id")
    val msgId: String? = null,
    // メッセージタイトル
    @SerialName("msg_title")
    val msgTitle: String? = null,
    // メッセージ
    @SerialName("msg")
    val msg: String? = null,
)
