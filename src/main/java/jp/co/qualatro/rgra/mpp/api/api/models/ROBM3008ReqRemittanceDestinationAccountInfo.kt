/*
 * Describes a remittance's destination bank account, mapping each snake_case JSON key to a String
 * property, so codes and numbers keep leading zeros.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding fails if any key is missing.
 */
@Serializable
data class ROBM3008ReqRemittanceDestinationAccountInfo (
    @SerialName("financial_cd")
    val financialCd: String,
    @SerialName("financial_name_kanji")
    val financialNameKanji: String,
    @SerialName("financial_name_kana")
    val financialNameKana: String,
    @SerialName("branch_no")
    val branchNo: String,
    @SerialName("branch_name_kanji")
    val branchNameKanji: String,
    @SerialName("branch_name_kana")
    val branchNameKana: String,
    @SerialName("subject_cd")
    val subjectCd: String,
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("recipient_name_kana")
    val recipientNameKana: String
)
