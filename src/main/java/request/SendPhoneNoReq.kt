/*
 * A parcelable request of a phone id, an SMS-or-not flag and a transaction id, written as a long,
 * an int and a string in that order.
 */
package request

import android.os.Parcel
import android.os.Parcelable

data class SendPhoneNoReq(
    val phoneId: Long,
    val isSms: Boolean,
    val trxId: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendPhoneNoReq> = SendPhoneNoReqCreator()
    }

    class SendPhoneNoReqCreator : Parcelable.Creator<SendPhoneNoReq> {
        override fun createFromParcel(source: Parcel) = SendPhoneNoReq(
            phoneId = source.readLong(),
            isSms = source.readInt() != 0,
            trxId = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SendPhoneNoReq>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(phoneId)
        parcel.writeInt(if (isSms) 1 else 0)
        parcel.writeString(trxId)
    }
}
