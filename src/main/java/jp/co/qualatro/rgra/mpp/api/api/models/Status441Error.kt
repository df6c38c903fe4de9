package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 「[441]」エラー用データ
 *
 * @property msgId メッセージID
 * @property msgTitle メッセージ（題目）
 * @property msg メッセージ
 */
@Serializable
data class Status441Error(
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    @SerialName("msg") val msg: String? = null,
)
