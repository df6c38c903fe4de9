package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 当落口座登録済判定リクエストデータ
 *
 * @property accountNo 口座番号
 */
@Serializable
data class ROBM0606Req(@SerialName("account_no") val accountNo: String)
