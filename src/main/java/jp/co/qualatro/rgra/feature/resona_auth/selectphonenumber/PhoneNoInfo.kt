/*
 * Holds one phone number with its selection flags and whether SMS or voice is available, and
 * flattens it into a Parcel field by field. The Parcel constructor and writeToParcel must agree on
 * field order.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.feature.resona_auth.R

data class PhoneNoInfo(
    val isSelected: Boolean,
    val isActivated: Boolean,
    val phoneId: Long,
    val phoneNo: String,
    val smsAvailable: Boolean,
    val telAvailable: Boolean
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, treating any nonzero int as true;
     * phoneNo uses !! so a null string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Picks the SMS lock icon whenever SMS works, whatever telAvailable says; only a number
     * without SMS gets the phone icon.
     */
    fun getIconRes() = if (smsAvailable) R.drawable.ic_sms_lock else R.drawable.ic_local_phone

    /**
     * Booleans are written as 1 or 0, around a long and a string; any change here needs the same
     * change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isActivated) 1 else 0)
        parcel.writeLong(phoneId)
        parcel.writeString(phoneNo)
        parcel.writeInt(if (smsAvailable) 1 else 0)
        parcel.writeInt(if (telAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelable instances through a static field named CREATOR, which this
     * companion supplies; newArray returns null-filled slots.
     */
    companion object CREATOR : Parcelable.Creator<PhoneNoInfo> {
        override fun createFromParcel(parcel: Parcel): PhoneNoInfo {
            return PhoneNoInfo(parcel)
        }

        override fun newArray(size: Int): Array<PhoneNoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
