/*
 * Parcelable singleton that is also an Error. It writes one marker int, and its creator consumes
 * that int and hands back the existing instance, so identity checks survive parceling.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import app.validation.Error

/**
 * Deposit statement search (input model)
 * Total period inquiry
 *
 */
object AllTimeInquiry: Error, Parcelable
{
    @JvmField
    val CREATOR = AllTimeInquiryCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AllTimeInquiryCreator: Parcelable.Creator<AllTimeInquiry>
    {
        /**
         * The value read is discarded. Reading it only keeps the parcel position in step with
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): AllTimeInquiry = parcel.readInt().run { AllTimeInquiry }

        override fun newArray(size: Int): Array<AllTimeInquiry?> = arrayOfNulls(size)
    }
}
