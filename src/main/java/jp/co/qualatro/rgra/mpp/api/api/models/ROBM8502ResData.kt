/*
 * Balance details inside the data envelope; JSON keys are snake_case.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM8502ResData(
    @SerialName("cache_update_date")
    val cacheUpdateDate: String, // キャッシュ更新日
    @SerialName("lend_exceed_balance")
    val lendExceedBalance: Long, // 融資超過残高
    @SerialName("use_possible_amount")
    val usePossibleAmount: Long // 利用可能額
)
