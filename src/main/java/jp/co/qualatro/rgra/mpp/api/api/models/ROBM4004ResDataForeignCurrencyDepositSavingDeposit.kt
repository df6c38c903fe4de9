package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 外貨預金オブジェクト
 */
@Serializable
data class ROBM4004ResDataForeignCurrencyDepositSavingDeposit(
    /** 通貨略称 */
    @SerialName("currency_abbreviation")
    val currencyAbbreviation: String,
    /** 通貨名 */
    @SerialName("currency_name")
    val currencyName: String,
    /** 有効かどうか */
    @SerialName("is_valid")
    val isValid: Boolean,
    /** 口座情報 */
    @SerialName("account_info")
    val accountInfo: ROBM4004ResDataForeignCurrencyDepositSavingDepositAccountInfo? = null,
)
