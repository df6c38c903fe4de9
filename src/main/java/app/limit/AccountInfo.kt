/*
 * Describes a transfer destination account, with kanji and kana names and an optional amount, and
 * flattens it into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order with matching types, because the Parcel stores no field names. The
 * nested subject is written inline through its own writer and read back through its CREATOR. The
 * nullable amount is preceded by a presence flag.
 */
package app.limit

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.repository.remittance.model.AccountSubject

data class AccountInfo(
    val financialCd: String,       // 金融機関コード
    val branchNo: String,          // 支店コード
    val subject: AccountSubject,   // 預金種別
    val accountNo: String,         // 口座番号
    val financialName: String,     // 金融機関名（漢字）
    val financialNameKana: String, // 金融機関名（カナ）
    val branchName: String,        // 支店名（漢字）
    val branchNameKana: String,    // 支店名（カナ）
    val subjectName: String?,      // 預金種別名
    val recipientNameKana: String, // 受取人名（カナ）
    val remittanceAmount: Long?    // 送金金額
) : Parcelable {

    override fun describeContents() = 0

    /**
     * 自身をシリアル化する
     * @param dest Parcel
     * @param flags Integer
     * @return Unit
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write below pairs with the read at the same position in createFromParcel, so
        // inserting or reordering on one side only shifts every later read.
        dest.writeString(financialCd)
        dest.writeString(branchNo)
        subject.writeToParcel(dest, flags)
        dest.writeString(accountNo)
        dest.writeString(financialName)
        dest.writeString(financialNameKana)
        dest.writeString(branchName)
        dest.writeString(branchNameKana)
        // Only subjectName may be null here, and its reader is the only string read without !!.
        dest.writeString(subjectName)
        dest.writeString(recipientNameKana)

        // A Parcel has no nullable long, so a flag stands in: null writes just 0, while 5000
        // writes 1 and then 5000.
        if (remittanceAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(remittanceAmount)
        }
    }

    /**
     * 自身をデシリアライズする
     */
    companion object CREATOR : Parcelable.Creator<AccountInfo> {

        /**
         * 自身をデシリアライズする
         * @return AccountInfo
         */
        override fun createFromParcel(source: Parcel) = AccountInfo(
            financialCd = source.readString()!!,
            branchNo = source.readString()!!,
            subject = AccountSubject.CREATOR.createFromParcel(source),
            accountNo = source.readString()!!,
            financialName = source.readString()!!,
            financialNameKana = source.readString()!!,
            branchName = source.readString()!!,
            branchNameKana = source.readString()!!,
            subjectName = source.readString(),
            recipientNameKana = source.readString()!!,
            remittanceAmount = if (source.readInt() == 0) {
                null
            } else {
                source.readLong()
            }
        )

        /**
         * newArray
         * @param size Integer
         * @return Array<AccountInfo?>
         */
        override fun newArray(size: Int) = arrayOfNulls<AccountInfo>(size)
    }
}
