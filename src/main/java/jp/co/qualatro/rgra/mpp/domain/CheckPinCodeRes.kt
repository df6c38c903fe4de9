/*
 * Wraps a single non-null trxId string for passing through a Parcel; it is written with
 * writeString and read back with readString, whose result the creator asserts non-null with !!.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class CheckPinCodeRes(val trxId: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(trxId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckPinCodeRes> = CheckPinCodeResCreator()
    }

    class CheckPinCodeResCreator : Parcelable.Creator<CheckPinCodeRes> {
        override fun createFromParcel(`in`: Parcel) = CheckPinCodeRes(`in`.readString()!!)
        override fun newArray(size: Int): Array<CheckPinCodeRes?> = arrayOfNulls(size)
    }
}
