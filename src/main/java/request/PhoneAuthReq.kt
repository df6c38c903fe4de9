/*
 * A parcelable pair of an auth code and a transaction id, stored as two strings in that order.
 */
package request

import android.os.Parcel
import android.os.Parcelable

data class PhoneAuthReq(
    val authCode: String,
    val trxId: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneAuthReq> = PhoneAuthReqCreator()
    }

    class PhoneAuthReqCreator : Parcelable.Creator<PhoneAuthReq> {
        /**
         * Reads must follow writeToParcel's order, authCode then trxId; swapping them would
         * silently exchange the values, since both are strings.
         */
        override fun createFromParcel(source: Parcel) = PhoneAuthReq(
            authCode = source.readString()!!,
            trxId = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PhoneAuthReq>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authCode)
        parcel.writeString(trxId)
    }
}
