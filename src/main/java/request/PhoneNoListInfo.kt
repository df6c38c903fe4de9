/*
 * A parcelable flag plus a list of UserPhoneNoInfo. The flag is written as an int and each element
 * through its own writeToParcel, and createFromParcel reads the same sequence back.
 */
package request

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo

data class PhoneNoListInfo(
    val doneSecurityPassword: Boolean,
    val phoneNoList: List<UserPhoneNoInfo>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNoListInfo> = PhoneNoListInfoCreator()
    }

    class PhoneNoListInfoCreator : Parcelable.Creator<PhoneNoListInfo> {
        override fun createFromParcel(source: Parcel): PhoneNoListInfo {
            // Any nonzero int is true, matching the 1 or 0 that writeToParcel stores for the flag.
            val doneSecurityPassword = source.readInt() != 0
            // The list is stored as its size followed by each element
            val size = source.readInt()
            val phoneNoList = ArrayList<UserPhoneNoInfo>(size)
            for (i in 0 until size) {
                phoneNoList.add(UserPhoneNoInfo.CREATOR.createFromParcel(source))
            }
            return PhoneNoListInfo(
                doneSecurityPassword = doneSecurityPassword,
                phoneNoList = phoneNoList
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PhoneNoListInfo>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (doneSecurityPassword) 1 else 0)
        parcel.writeInt(phoneNoList.size)
        // For a two-element list this writes int 2 and then both elements; an empty list writes
        // only 0, so the reading loop runs zero times.
        phoneNoList.forEach { it.writeToParcel(parcel, flags) }
    }
}
