/*
 * Holds a phone entry's numeric id, its number string and its SMS and voice availability flags,
 * parceled as a long, a string and two 0/1 ints.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 利用者の電話番号情報を保持するデータクラス
 */
data class UserPhoneNoInfo(
    val phoneId: Long,
    val phoneNo: String,
    val isSmsAvailable: Boolean,
    val isTelAvailable: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(phoneId)
        out.writeString(phoneNo)
        out.writeInt(if (isSmsAvailable) 1 else 0)
        out.writeInt(if (isTelAvailable) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserPhoneNoInfo> =
            object : Parcelable.Creator<UserPhoneNoInfo> {
                // Relies on left-to-right argument evaluation to read the long, then the string,
                // then the SMS flag before the voice flag; swapping the two int reads would
                // silently swap the flags.
                override fun createFromParcel(src: Parcel): UserPhoneNoInfo = UserPhoneNoInfo(
                    src.readLong(),
                    src.readString()!!,
                    src.readInt() != 0,
                    src.readInt() != 0
                )

                override fun newArray(size: Int): Array<UserPhoneNoInfo?> = arrayOfNulls(size)
            }
    }
}
