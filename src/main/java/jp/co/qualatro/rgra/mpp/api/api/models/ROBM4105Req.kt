package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM4105 API リクエスト
 *
 * @property mailAddress メールアドレス
 */
@Serializable
data class ROBM4105Req(
    @SerialName("mail_address")
    val mailAddress: String,
)
