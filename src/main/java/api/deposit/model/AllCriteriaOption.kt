/*
 * Parcelable singleton that is also an Error. Its parcel form is a single int, and reading it back
 * returns this same object instance.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import app.validation.Error

/**
 * Deposit statement search (input model)
 * Criteria Options
 * All
 *
 */
object AllCriteriaOption: Error, Parcelable
{
    @JvmField
    val CREATOR = AllCriteriaOptionCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AllCriteriaOptionCreator: Parcelable.Creator<AllCriteriaOption>
    {
        /**
         * The int is read only to move the parcel past the marker. Its value is ignored.
         */
        override fun createFromParcel(parcel: Parcel): AllCriteriaOption = parcel.readInt().run { AllCriteriaOption }

        override fun newArray(size: Int): Array<AllCriteriaOption?> = arrayOfNulls(size)
    }
}
