/*
 * Carries a function id, an update flag, a version number and a checksum through a Parcel in that
 * order, with each string asserted non-null on read.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class ChecksumInfo(
    val functionId: String,
    val isUpdated: Boolean,
    val versionNo: String,
    val checksum: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(functionId)
        // isUpdated is stored as 1 or 0 between functionId and versionNo; any non-zero value reads
        // back as true.
        out.writeInt((if (isUpdated) 1 else 0))
        out.writeString(versionNo)
        out.writeString(checksum)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChecksumInfo> = ChecksumInfoCreator()
    }

    class ChecksumInfoCreator : Parcelable.Creator<ChecksumInfo> {
        override fun createFromParcel(`in`: Parcel) =
            ChecksumInfo(
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!
            )

        override fun newArray(size: Int): Array<ChecksumInfo?> {
            return arrayOfNulls(size)
        }
    }
}
