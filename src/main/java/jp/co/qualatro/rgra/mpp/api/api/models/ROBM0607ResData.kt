package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0607レスポンスデータ
 * @property branchNo 支店番号
 * @property accountNo 口座番号
 * @property goalAmount 目標入金額
 * @property depositBalance 入金残高
 * @property currentDatetime 現在日時
 * @property savingGoal 目標目的
 */
@Serializable
data class ROBM0607ResData(
    @SerialName(value = "branch_no")
    val branchNo: String,

    @SerialName(value = "account_no")
    val accountNo: String,

    @SerialName(value = "goal_amount")
    val goalAmount: Long,

    @SerialName(value = "deposit_balance")
    val depositBalance: Long,

    @SerialName(value = "current_datetime")
    val currentDatetime: String,

    @SerialName(value = "saving_goal")
    val savingGoal: String? = null,
)
