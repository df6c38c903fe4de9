package jp.co.qualatro.rgra.mpp.domain.webview.constants

import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.DepositRecord
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A WebView Constants.
 * @property bankCode Bank code.
 * @property version Version of WebView.
 * @property locale Language to be displayed.
 * @property theme Theme to be displayed.
 */
@Serializable
sealed class WebViewConstants {
    /**
     * Being abstract, these have no backing field here, so each subclass's constructor override is
     * what gets serialized; encoding through the sealed base type also adds a class discriminator
     * field, named "type" by default.
     */
    abstract val version: String
    /**
     * Without a SerialName, version, locale and theme keep their property names as JSON keys in
     * every subclass.
     */
    abstract val locale: String
    abstract val theme: String
    /**
     * Each subclass maps this to the JSON key bank_code on its own override, so a new subclass
     * needs the same SerialName or the key becomes bankCode.
     */
    abstract val bankCode: String

    /**
     * Transfer for recipient
     *
     * @property accountBranchNo Branch Number.
     * @property account Account Number.
     */
    @Serializable
    data class Remittance(
        override val version: String,
        override val locale: String,
        override val theme: String,
        @SerialName("bank_code") override val bankCode: String,
        @SerialName("account_branch_no") val accountBranchNo: String,
        val account: String
    ): WebViewConstants()

    /**
     * Transfer on PayEasy
     */
    @Serializable
    data class PayEasy(
        override val version: String,
        override val locale: String,
        override val theme: String,
        @SerialName("bank_code") override val bankCode: String
    ): WebViewConstants()

    /**
     * Transfer on Foreign Currencies
     *
     * @property foreignDeposit Foreign deposit data, optional.
     * @property currency Currency abbreviation.
     * @property foreignOrdinaryDepositList List of foreign ordinary deposits.
     */
    @Serializable
    data class ForeignCurrency(
        override val version: String,
        override val locale: String,
        override val theme: String,
        @SerialName("bank_code") override val bankCode: String,
        @SerialName("foreign_deposit") val foreignDeposit: String? = null,
        @SerialName("foreign_currency_abbreviation") val currency: Currency,
        @SerialName("foreign_ordinary_deposit_list") val foreignOrdinaryDepositList: List<DepositRecord.ForeignOrdinaryDeposit>
    ): WebViewConstants()

    /**
     * Utility bills payment
     */
    @Serializable
    data class UtilityBills(
        override val version: String,
        override val locale: String,
        override val theme: String,
        @SerialName("bank_code") override val bankCode: String
    ): WebViewConstants()

    /**
     * Housing loan simulation
     */
    @Serializable
    data class HousingLoanSimulation(
        override val version: String,
        override val locale: String,
        override val theme: String,
        @SerialName("bank_code") override val bankCode: String
    ): WebViewConstants()
}
