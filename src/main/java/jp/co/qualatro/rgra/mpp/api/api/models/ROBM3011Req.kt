/*
 * Maps a snake_case JSON object onto Kotlin properties through kotlinx.serialization. Only the
 * amount, purpose and card hash have no default, so decoding fails without them; the eleven others
 * may be absent and become null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether those null defaults are written on encoding depends on the Json encodeDefaults and
 * explicitNulls settings.
 */
@Serializable
data class ROBM3011Req(
    @SerialName("remittance_amount")
    val remittanceAmount: Long,
    @SerialName("remittance_purpose")
    val remittancePurpose: String,
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,
    @SerialName("financial_cd")
    val financialCd: String? = null,
    @SerialName("branch_no")
    val branchNo: String? = null,
    @SerialName("subject_cd")
    val subjectCd: String? = null,
    @SerialName("account_no")
    val accountNo: String? = null,
    @SerialName("financial_name_kanji")
    val financialNameKanji: String? = null,
    @SerialName("financial_name_kana")
    val financialNameKana: String? = null,
    @SerialName("branch_name_kanji")
    val branchNameKanji: String? = null,
    @SerialName("branch_name_kana")
    val branchNameKana: String? = null,
    @SerialName("recipient_name_kana")
    val recipientNameKana: String? = null,
    @SerialName("mycard_id")
    val mycardId: String? = null,
    @SerialName("previous_mycard")
    val previousMycard: String? = null,
)
