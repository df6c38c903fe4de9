/*
 * Bundles account data, remittance data, client name, ids, an auth flag and dialog and warning
 * messages into one Parcelable. The nested AccountInfo, OneTapRemittanceInfo and AppMessage values
 * are written inline by their own writeToParcel and read back by their CREATORs at the same
 * positions. The parcel layout is therefore each part concatenated in declaration order.
 */
package app.limit

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.AppMessage

data class OneTapTransactionInfo(
    val accountInfo: AccountInfo,                       // 口座情報
    val remittanceInfo: OneTapRemittanceInfo,           // 送金取引情報
    val clientNameKana: String,                         // 依頼人名（カナ）
    val abaInheritingInfo: String,                      // 送金取引の口座情報引き継ぎ情報
    val trxId: String,
    val salt: String,
    val needsAuth: Boolean,                             // 認証が必要か
    val dialogMessage: AppMessage,                  // ダイアログに表示するメッセージ
    val warningMessages: List<AppMessage>           // 警告メッセージ
) : Parcelable {

    override fun describeContents() = 0

    /**
     * 自身をシリアル化する
     * @param dest Parcel
     * @param flags Integer
     * @return Unit
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No type header is written for nested parts, so the reader must call exactly these
        // CREATORs in this order.
        accountInfo.writeToParcel(dest, flags)
        remittanceInfo.writeToParcel(dest, flags)
        dest.writeString(clientNameKana)
        dest.writeString(abaInheritingInfo)
        dest.writeString(trxId)
        dest.writeString(salt)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (needsAuth) 1 else 0)
        dialogMessage.writeToParcel(dest, flags)
        // 件数に続けて各メッセージを書き込む
        dest.writeInt(warningMessages.size)
        // With two messages the layout is 2, message0, message1, and List(2) reads them back in
        // index order. An empty list writes only 0, and nothing further is read.
        for (message in warningMessages) {
            message.writeToParcel(dest, flags)
        }
    }

    /**
     * 自身をデシリアライズする
     */
    companion object CREATOR : Parcelable.Creator<OneTapTransactionInfo> {

        /**
         * 自身をデシリアライズする
         * @return OneTapTransactionInfo
         */
        override fun createFromParcel(source: Parcel) = OneTapTransactionInfo(
            accountInfo = AccountInfo.CREATOR.createFromParcel(source),
            remittanceInfo = OneTapRemittanceInfo.CREATOR.createFromParcel(source),
            clientNameKana = source.readString()!!,
            abaInheritingInfo = source.readString()!!,
            trxId = source.readString()!!,
            salt = source.readString()!!,
            needsAuth = source.readInt() != 0,
            dialogMessage = AppMessage.CREATOR.createFromParcel(source),
            warningMessages = List(source.readInt()) { AppMessage.CREATOR.createFromParcel(source) }
        )

        /**
         * newArray
         * @param size Integer
         * @return Array<OneTapTransactionInfo?>
         */
        override fun newArray(size: Int) = arrayOfNulls<OneTapTransactionInfo>(size)
    }
}
