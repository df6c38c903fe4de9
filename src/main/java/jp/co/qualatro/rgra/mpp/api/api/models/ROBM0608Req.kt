package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0608リクエスト
 * @property goalAmount 貯金目標金額
 * @property mycardHashValue マイカードハッシュ値
 * @property branchNo 支店番号
 * @property accountNo 口座番号
 * @property savingGoal 目標目的
 * @property mycardId マイカードID
 * @property previousMycard 前回のマイカード
 */
@Serializable
data class ROBM0608Req(
    @SerialName(value = "goal_amount")
    val goalAmount: Long,

    @SerialName(value = "mycard_hash_value")
    val mycardHashValue: String,

    @SerialName(value = "branch_no")
    val branchNo: String? = null,

    @SerialName(value = "account_no")
    val accountNo: String? = null,

    @SerialName(value = "saving_goal")
    val savingGoal: String? = null,

    @SerialName(value = "mycard_id")
    val mycardId: String? = null,

    @SerialName(value = "previous_mycard")
    val previousMycard: String? = null,
)
