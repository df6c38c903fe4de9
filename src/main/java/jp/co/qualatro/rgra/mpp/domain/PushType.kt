/*
 * Names the push kinds the API reports and carries one through a Parcel by constant name:
 * writeToParcel writes name, and CREATOR restores it with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Kind of push notification; snakeName is the push_type the API sends.
 */
enum class PushType(val snakeName: String) : Parcelable {
    TransferResult("transfer_result"),
    TransferFailure("transfer_failure");

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushType> =
            object : Parcelable.Creator<PushType> {
                // snakeName isn't parcelled; e.g. TransferFailure travels as "TransferFailure".
                override fun createFromParcel(src: Parcel): PushType = valueOf(src.readString()!!)
                override fun newArray(size: Int): Array<PushType?> = arrayOfNulls(size)
            }
    }
}
