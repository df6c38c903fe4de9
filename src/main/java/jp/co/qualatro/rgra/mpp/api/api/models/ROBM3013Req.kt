package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM3013 のリクエスト
 */
@Serializable
data class ROBM3013Req(
    /**
     * マイカードID
     * 必須: true
     */
    @SerialName("mycard_id")
    val mycardId: String,
    /**
     * 取引認証パスワード
     * 必須: true
     */
    val password: String
)
