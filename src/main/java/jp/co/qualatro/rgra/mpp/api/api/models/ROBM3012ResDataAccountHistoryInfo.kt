package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM3012 のレスポンスデータが持つ履歴情報を扱う
 */
@Serializable
data class ROBM3012ResDataAccountHistoryInfo(
/**
 * 金融機関コード
 */
@SerialName("financial_cd")
val financialCd: String,
/**
 * 支店番号
 */
@SerialName("branch_no")
val branchNo: String,
/**
 * 科目コード
 */
@SerialName("subject_cd")
val subjectCd: String,
/**
 * 口座番号
 */
@SerialName("account_no")
val accountNo: String,
/**
 * 金融機関名(漢字)
 */
@SerialName("financial_name_kanji")
val financialNameKanji: String,
/**
 * 金融機関名(カナ)
 */
@SerialName("financial_name_kana")
val financialNameKana: String,
/**
 * 支店名(漢字)
 */
@SerialName("branch_name_kanji")
val branchNameKanji: String,
/**
 * 支店名(カナ)
 */
@SerialName("branch_name_kana")
val branchNameKana: String,
/**
 * 科目名
 */
@SerialName("subject_name")
val subjectName: String,
/**
 * 名義人(カナ)
 */
@SerialName("recipient_name_kana")
val recipientNameKana: String,
/**
 * 振込金額
 */
@SerialName("remittance_amount")
val remittanceAmount: Long
)
