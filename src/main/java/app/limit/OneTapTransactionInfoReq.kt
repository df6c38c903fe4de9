package app.limit

import android.os.Parcel
import android.os.Parcelable

/**
 * Two strings are written in fixed order, myCardId then password. Both are read back with !!, so a
 * null in either position throws during read.
 */
data class OneTapTransactionInfoReq(
    val myCardId: String,                       // 本人カードID
    val password: String                        // パスワード
) : Parcelable {

    override fun describeContents() = 0

    /**
     * 自身をシリアル化する
     * @param dest Parcel
     * @param flags Integer
     * @return Unit
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(myCardId)
        dest.writeString(password)
    }

    /**
     * 自身をデシリアライズする
     */
    companion object CREATOR : Parcelable.Creator<OneTapTransactionInfoReq> {

        /**
         * 自身をデシリアライズする
         * @return OneTapTransactionInfoReq
         */
        override fun createFromParcel(source: Parcel) = OneTapTransactionInfoReq(
            myCardId = source.readString()!!,
            password = source.readString()!!
        )

        /**
         * newArray
         * @param size Integer
         * @return Array<OneTapTransactionInfoReq?>
         */
        override fun newArray(size: Int) = arrayOfNulls<OneTapTransactionInfoReq>(size)
    }
}
