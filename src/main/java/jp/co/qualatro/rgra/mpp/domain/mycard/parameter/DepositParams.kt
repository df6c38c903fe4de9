/*
 * Holds the Deposit card parameters, decoded from the JSON key alert_amount, where an absent key
 * means null. The class writes itself to a Parcel by hand so that the nullable Long survives the
 * round trip.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositParams(
    @SerialName("alert_amount")
    val alertAmount: Long? = null
): MyCardParam() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Parcel layout is an int marker, 0 for null or 1 followed by the long, and
        // createFromParcel must read in the same order. For example, 5000 writes 1 and then 5000.
        if (alertAmount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(alertAmount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositParams> {
            override fun createFromParcel(parcel: Parcel) = DepositParams(
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
            override fun newArray(size: Int) = arrayOfNulls<DepositParams>(size)
        }
    }
}
