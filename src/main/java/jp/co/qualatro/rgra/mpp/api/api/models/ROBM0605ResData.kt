package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 当落口座変更申込 レスポンスデータ
 *
 * @property isExecuted 申込成否（申し込みができたか）
 */
@Serializable
data class ROBM0605ResData(@SerialName("is_executed") val isExecuted: Boolean)
