package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CAM今月のカード利用額応答パラメーターの実装。
 *
 * @property data 応答のdataパラメータ。
 * @property msgId 応答のmsg_idパラメータ。省略時はnull。
 * @property msgTitle 応答のmsg_titleパラメータ。省略時はnull。
 * @property msg 応答のmsgパラメータ。省略時はnull。
 */
@Serializable
data class ROBM5114Res(
    val data: ROBM5114ResData,
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    val msg: String? = null,
)
