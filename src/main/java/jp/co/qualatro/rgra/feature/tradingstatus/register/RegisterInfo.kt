/*
 * Carries a title and a description as app strings, and writes them to a Parcel and rebuilds them
 * from one.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.common.AppString

data class RegisterInfo(
    val title: AppString,
    val description: AppString,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        // createFromParcel reads the title first and the description second, so these writes must
        // stay in the same order.
        out.writeParcelable(title, flag)
        out.writeParcelable(description, flag)
    }

    companion object CREATOR : Parcelable.Creator<RegisterInfo> {

        /**
         * Each read is forced to be non-null, to match the non-null fields written by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = RegisterInfo(
            parcel.readParcelable(RegisterInfo::class.java.classLoader)!!,
            parcel.readParcelable(RegisterInfo::class.java.classLoader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<RegisterInfo>(size)
    }
}
