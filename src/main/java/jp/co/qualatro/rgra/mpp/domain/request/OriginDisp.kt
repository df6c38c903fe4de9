/*
 * Names the originating screen, with InitPassword as the only constant, and makes it Parcelable by
 * writing its name and restoring it through valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain.request

import android.os.Parcel
import android.os.Parcelable

enum class OriginDisp : Parcelable {
    InitPassword,

    ;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OriginDisp> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<OriginDisp>(size)
        }
    }
}
