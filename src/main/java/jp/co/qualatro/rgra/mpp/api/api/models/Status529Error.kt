package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * コード529：エラーレスポンス
 */
@Serializable
data class Status529Error(
    /* メッセージID */
    @SerialName("msg_id")
    val msgId: String? = null,
    /* エラータイトル */
    @SerialName("msg_title")
    val msgTitle: String? = null,
    /* エラーメッセージ */
    @SerialName("msg")
    val msg: String? = null,
)
