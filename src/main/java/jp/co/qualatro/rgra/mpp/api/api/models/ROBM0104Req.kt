package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0104 リクエストボディ
 *
 * キー名:
 *   - `transaction_no` は必須。null 不可。
 *   - `memo` は任意。省略時は null
 */
@Serializable
data class ROBM0104Req(

    /** 取引番号（必須） */
    @SerialName("transaction_no")
    val transactionNo: String,

    /** メモ（任意） */
    val memo: String? = null,
)
