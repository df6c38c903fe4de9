package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0105 レスポンス本体
 *
 * キー名:
 *   - `data` は必須
 *   - `msg_id`, `msg_title`, `msg` は任意。省略時は null
 */
@Serializable
data class ROBM0105Res(

    /** データ部（必須） */
    val data: ROBM0105ResData,

    /** メッセージ ID（任意） */
    @SerialName("msg_id")
    val msgId: String? = null,

    /** メッセージタイトル（任意） */
    @SerialName("msg_title")
    val msgTitle: String? = null,

    /** メッセージ本文（任意） */
    @SerialName("msg")
    val msg: String? = null,
)
