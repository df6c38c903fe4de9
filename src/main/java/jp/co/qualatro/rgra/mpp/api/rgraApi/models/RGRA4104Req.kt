package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *署名チャレンジ応答（リクエスト）
 *
 * @property trxId トランザクションID
 * @property signedChallenge 署名済チャレンジ文字列
 * @param hashedTransactionInfo 取引情報を含む加工後の文字列
 */
@Serializable
data class RGRA4104Req(
    @SerialName("trx_id")
    val trxId: String,
    @SerialName("signed_challenge")
    val signedChallenge: String,
    @SerialName("hashed_transaction_info")
    val hashedTransactionInfo: String
)
