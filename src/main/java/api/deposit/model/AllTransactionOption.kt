/*
 * Parcelable singleton that implements InquiryOption. It writes a single int, and its creator
 * reads that int and returns this same object rather than building a new one.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Deposit statement search (input model)
 * Transaction type
 * All
 *
 */
object AllTransactionOption: InquiryOption
{
    @JvmField
    val CREATOR = AllTransactionOptionCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AllTransactionOptionCreator: Parcelable.Creator<AllTransactionOption>
    {
        /**
         * The int exists only to advance the parcel. Whatever value was written, the result is
         * this object.
         */
        override fun createFromParcel(parcel: Parcel): AllTransactionOption = parcel.readInt().run { AllTransactionOption }

        override fun newArray(size: Int): Array<AllTransactionOption?> = arrayOfNulls(size)
    }
}
