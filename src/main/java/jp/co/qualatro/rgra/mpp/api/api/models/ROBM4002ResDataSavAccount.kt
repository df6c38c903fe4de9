package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 貯蓄口座 */
@Serializable
data class ROBM4002ResDataSavAccount(
    /** 支店番号 */
    @SerialName("account_branch_no") val accountBranchNo: String,
    /** 口座番号 */
    @SerialName("account_no") val accountNo: String,
    /** 口数 */
    @SerialName("unit_count") val unitCount: Long,
    /** 預金残高 */
    @SerialName("deposit_balance") val depositBalance: Long,
)
