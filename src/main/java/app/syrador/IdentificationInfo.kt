/*
 * Bundles a customer's kana name and birthday into a hand-written Parcelable that writes the two
 * values back to back, with no header or null marker. Both values must therefore be non-null, and
 * reading consumes exactly what writeToParcel produced.
 */
package app.syrador

import android.os.Parcel
import android.os.Parcelable
import app.customer.CustomerNameKana
import birthday.Birthday
import kotlinx.parcelize.parcelableCreator

data class IdentificationInfo(
    val customerNameKana: CustomerNameKana,
    val birthday: Birthday
): Parcelable {
    /**
     * Reads the name and then the birthday, matching writeToParcel, because this object's bytes
     * sit inline inside SyraDorReq's parcel.
     */
    private constructor(parcel: Parcel) : this(
        parcelableCreator<CustomerNameKana>().createFromParcel(parcel),
        Birthday.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Changing this order or adding a field needs the same change in the private constructor,
        // or every later field read from the enclosing parcel shifts.
        customerNameKana.writeToParcel(out, flags)
        birthday.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<IdentificationInfo> {
        override fun createFromParcel(parcel: Parcel): IdentificationInfo {
            return IdentificationInfo(parcel)
        }

        override fun newArray(size: Int): Array<IdentificationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
