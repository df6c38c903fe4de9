/*
 * Carries a bank code, branch number, account number and two flags, parceled as three strings
 * followed by two ints. The booleans travel as 1 or 0, and any nonzero int reads back as true, so
 * the read order must match the write order exactly.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 利用者情報を保持するデータクラス
 */
data class UserInfo(
    val bankCd: String,
    val branchNo: String,
    val accountNo: String,
    val needsRegister: Boolean,
    val shouldLock: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankCd)
        out.writeString(branchNo)
        out.writeString(accountNo)
        out.writeInt(if (needsRegister) 1 else 0)
        out.writeInt(if (shouldLock) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> =
            object : Parcelable.Creator<UserInfo> {
                // Arguments are evaluated left to right, so the reads happen in constructor order,
                // which matches the write order above; each !! throws if a string slot holds null.
                override fun createFromParcel(src: Parcel): UserInfo = UserInfo(
                    // bankCd
                    src.readString()!!,
                    // branchNo
                    src.readString()!!,
                    // accountNo
                    src.readString()!!,
                    // needsRegister
                    src.readInt() != 0,
                    // shouldLock
                    src.readInt() != 0
                )

                override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
            }
    }
}
