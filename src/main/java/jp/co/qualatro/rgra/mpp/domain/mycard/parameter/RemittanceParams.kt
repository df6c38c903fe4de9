/*
 * Holds one remittance's account, recipient, amount, purpose and category. It can be read from
 * JSON through the snake_case serial names and passed between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel carries values by position, not by name. The category is kept as its raw string and is
 * turned into a RemittanceCategory only when read.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 送金パラメータ
 * @property accountNo 口座番号
 * @property financialName 金融機関名
 * @property branchName 支店名
 * @property accountSubjectName 口座種別名
 * @property recipientName 受取人名（カナ）
 * @property remittanceAmount 送金金額
 * @property remittancePurpose 送金目的
 * @property categoryName カテゴリ名
 */
@Serializable
data class RemittanceParams(
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("financial_name_kanji")
    val financialName: String,
    @SerialName("branch_name_kanji")
    val branchName: String,
    @SerialName("account_subject_name")
    val accountSubjectName: String,
    @SerialName("recipient_name_kana")
    val recipientName: String,
    @SerialName("remittance_amount")
    val remittanceAmount: Long,
    @SerialName("remittance_purpose")
    val remittancePurpose: String,
    @SerialName("category")
    val categoryName: String,
): MyCardParam() {

    /**
     * Recomputed from categoryName through RemittanceCategory.findBy on every access and never
     * cached, so it follows the stored string.
     */
    val category: RemittanceCategory
        get() = RemittanceCategory.findBy(categoryName)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes seven strings and one long in constructor order. Adding, removing or reordering a
     * field here without the same change in createFromParcel shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNo)
        out.writeString(financialName)
        out.writeString(branchName)
        out.writeString(accountSubjectName)
        out.writeString(recipientName)
        out.writeLong(remittanceAmount)
        out.writeString(remittancePurpose)
        out.writeString(categoryName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemittanceParams> = object : Parcelable.Creator<RemittanceParams> {
            // Reads the values back in the order writeToParcel wrote them. Each readString()!!
            // throws a NullPointerException if the Parcel holds a null string at that position, so
            // a mismatched or truncated Parcel fails here.
            override fun createFromParcel(`in`: Parcel): RemittanceParams {
                return RemittanceParams(
                    accountNo = `in`.readString()!!,
                    financialName = `in`.readString()!!,
                    branchName = `in`.readString()!!,
                    accountSubjectName = `in`.readString()!!,
                    recipientName = `in`.readString()!!,
                    remittanceAmount = `in`.readLong(),
                    remittancePurpose = `in`.readString()!!,
                    categoryName = `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RemittanceParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
