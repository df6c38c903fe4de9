package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 口座情報 : response.data
 *
 * @property isExecuted 実行判定
 */
@Serializable
data class ROBM0602ResData(
    @SerialName("is_executed")
    val isExecuted: Boolean,
)
