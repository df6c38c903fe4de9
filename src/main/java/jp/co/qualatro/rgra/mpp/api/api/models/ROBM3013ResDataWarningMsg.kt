package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 警告メッセージ情報
 *
 *
 * @param msgId メッセージID
 * @param msgTitle メッセージタイトル
 * @param msg メッセージ
 */
@Serializable
data class ROBM3013ResDataWarningMsg (

    @SerialName("msg_id")
    val msgId: kotlin.String,

    @SerialName("msg_title")
    val msgTitle: kotlin.String,

    @SerialName("msg")
    val msg: kotlin.String

)
