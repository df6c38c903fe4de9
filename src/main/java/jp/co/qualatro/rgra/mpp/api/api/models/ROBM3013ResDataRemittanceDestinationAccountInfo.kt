package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 送り先口座情報
 *
 *
 * @param financialCd 金融機関コード
 * @param financialNameKanji 金融機関名（漢字）
 * @param financialNameKana 金融機関名（カナ）
 * @param branchNo 支店番号
 * @param branchNameKanji 支店名（漢字）
 * @param branchNameKana 支店名（カナ）
 * @param subjectCd 預金種目コード
 * @param accountNo 口座番号
 * @param recipientNameKana 受取人（カナ）
 */
@Serializable
data class ROBM3013ResDataRemittanceDestinationAccountInfo (

    @SerialName("financial_cd")
    val financialCd: kotlin.String,

    @SerialName("financial_name_kanji")
    val financialNameKanji: kotlin.String,

    @SerialName("financial_name_kana")
    val financialNameKana: kotlin.String,

    @SerialName("branch_no")
    val branchNo: kotlin.String,

    @SerialName("branch_name_kanji")
    val branchNameKanji: kotlin.String,

    @SerialName("branch_name_kana")
    val branchNameKana: kotlin.String,

    @SerialName("subject_cd")
    val subjectCd: kotlin.String,

    @SerialName("account_no")
    val accountNo: kotlin.String,

    @SerialName("recipient_name_kana")
    val recipientNameKana: kotlin.String

)
