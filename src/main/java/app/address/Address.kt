/*
 * An immutable postal address record that can be passed between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel form a pair and must handle the same nine fields in
 * the same order, because a Parcel stores values by position, not by name. The Boolean is stored
 * as an Int.
 */
package app.address

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val postCode: String,
    val addressCode: String,
    val addressForDisplay: String,
    val addressKanaForDisplay: String,
    val addressText: String,
    val addressKana: String,
    val isDuplicated: Boolean,
    val additionalAddress: String?,
    val additionalAddressKana: String?,
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(postCode)
        out.writeString(addressCode)
        out.writeString(addressForDisplay)
        out.writeString(addressKanaForDisplay)
        out.writeString(addressText)
        out.writeString(addressKana)
        // Stored as 1 or 0; createFromParcel treats any nonzero Int as true.
        out.writeInt(if (isDuplicated) 1 else 0)
        out.writeString(additionalAddress)
        out.writeString(additionalAddressKana)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The first six strings are
     * non-null asserted, so a null in any of them throws NullPointerException, while the last two
     * may come back null.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel) = Address(
            postCode = parcel.readString()!!,
            addressCode = parcel.readString()!!,
            addressForDisplay = parcel.readString()!!,
            addressKanaForDisplay = parcel.readString()!!,
            addressText = parcel.readString()!!,
            addressKana = parcel.readString()!!,
            isDuplicated = parcel.readInt() != 0,
            additionalAddress = parcel.readString(),
            additionalAddressKana = parcel.readString(),
        )

        /**
         * The array is created full of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int) = Array<Address?>(size) { null }
    }
}
