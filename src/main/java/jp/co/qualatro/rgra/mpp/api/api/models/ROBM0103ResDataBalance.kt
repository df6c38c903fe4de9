package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0103 レスポンス data 内の balance アイテム
 *
 * キー名:
 *   - `inquiryYyyymm` は "inquiry_yyyymm"（snake_case）
 *   - `income`、`spending` はそのままのキー名
 */
@Serializable
data class ROBM0103ResDataBalance(

    /** 対象年月 */
    @SerialName("inquiry_yyyymm")
    val inquiryYyyymm: String,

    /** 収入 */
    val income: Long,

    /** 支出 */
    val spending: Long,
)
