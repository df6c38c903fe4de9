package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 外貨預金口座情報オブジェクト
 */
@Serializable
data class ROBM4004ResDataForeignCurrencyDepositSavingDepositAccountInfo(
    /** 口座支店番号 */
    @SerialName("account_branch_no")
    val accountBranchNo: String,
    /** 口座番号 */
    @SerialName("account_no")
    val accountNo: String,
    /** 預金残高 */
    @SerialName("deposit_balance")
    val depositBalance: String,
    /** 円換算預金残高 */
    @SerialName("yen_exchange_amount")
    val yenExchangeAmount: Long,
)
