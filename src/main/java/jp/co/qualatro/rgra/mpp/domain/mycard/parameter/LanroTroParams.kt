/*
 * Holds the LanroTro card parameters: a required account_no string from JSON, so decoding fails
 * when the key is missing. Its Parcel form is just that one string.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanroTroParams (
    @SerialName("account_no")
    val accountNo: String
): MyCardParam() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountNo)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanroTroParams> {
            // The !! throws NullPointerException if the parcel yields a null string here.
            override fun createFromParcel(parcel: Parcel) = LanroTroParams(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LanroTroParams>(size)
        }
    }
}
