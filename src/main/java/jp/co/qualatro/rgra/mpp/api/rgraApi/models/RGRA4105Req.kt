package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 新規鍵ペア通知（リクエスト）
 *
 * @property trxId トランザクションID
 * @property publicKey 公開鍵
 * @property signedToken 署名済トークン
 */
@Serializable
data class RGRA4105Req(
    @SerialName("trx_id")
    val trxId: String,
    @SerialName("public_key")
    val publicKey: String,
    @SerialName("signed_token")
    val signedToken: String
)
