/*
 * Holds the branch, account number, balance and yen amount of a fixed-deposit account, nested
 * under account_info.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * depositBalance is decoded as text, while yenExchangeAmount must be a whole number that fits in a
 * Long.
 */
@Serializable
data class ROBM4004ResDataForeignCurrencyDepositFixedDepositAccountInfo(
    @SerialName("account_branch_no")
    val accountBranchNo: String,
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("deposit_balance")
    val depositBalance: String,
    @SerialName("yen_exchange_amount")
    val yenExchangeAmount: Long
)
