/*
 * A parcelable request holding a PIN code and a TransactionType, written as the string followed by
 * the TransactionType's own parcel data.
 */
package request

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.TransactionType

data class CheckPinCodeReq(
    val pinCode: String,
    val transactionType: TransactionType
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckPinCodeReq> = CheckPinCodeReqCreator()
    }

    class CheckPinCodeReqCreator : Parcelable.Creator<CheckPinCodeReq> {
        /**
         * Fields are read in the same order writeToParcel writes them; readString()!! throws if
         * the stored string is null.
         */
        override fun createFromParcel(source: Parcel) = CheckPinCodeReq(
            pinCode = source.readString()!!,
            transactionType = TransactionType.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<CheckPinCodeReq>(size)
    }

    override fun describeContents(): Int {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pinCode)
        transactionType.writeToParcel(parcel, flags)
    }
}
