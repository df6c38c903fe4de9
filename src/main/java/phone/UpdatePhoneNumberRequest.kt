/*
 * Bundles the three phone number updates and a password into one Parcelable request. Each update
 * is written with writeParcelable, which records its concrete class, so readParcelable restores
 * the right variant through that class's CREATOR. Fields must be read in the order they are
 * written. equals and hashCode cover every field, including the password, while toString masks the
 * password.
 */
package phone

import android.os.Parcel
import android.os.Parcelable

class UpdatePhoneNumberRequest(
    val newMobilePhoneNoInfo: MobilePhoneNoUpdate,
    val newHomePhoneNoInfo: HomePhoneNoUpdate,
    val newBusinessPhoneNoInfo: BusinessPhoneNoUpdate,
    val password: String,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(newMobilePhoneNoInfo, flags)
        dest.writeParcelable(newHomePhoneNoInfo, flags)
        dest.writeParcelable(newBusinessPhoneNoInfo, flags)
        dest.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePhoneNumberRequest> =
            object : Parcelable.Creator<UpdatePhoneNumberRequest> {
                // Reads in the write order: mobile, home, business, then password. The class
                // loader lets the concrete update classes be found.
                override fun createFromParcel(parcel: Parcel): UpdatePhoneNumberRequest {
                    return UpdatePhoneNumberRequest(
                        parcel.readParcelable<MobilePhoneNoUpdate>(UpdatePhoneNumberRequest::class.java.classLoader),
                        parcel.readParcelable<HomePhoneNoUpdate>(UpdatePhoneNumberRequest::class.java.classLoader),
                        parcel.readParcelable<BusinessPhoneNoUpdate>(UpdatePhoneNumberRequest::class.java.classLoader),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<UpdatePhoneNumberRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun hashCode(): Int {
        // Uses the standard 31-multiplier combination over the same four fields that equals
        // compares, so equal requests hash alike.
        var result = newMobilePhoneNoInfo.hashCode()
        result = 31 * result + newHomePhoneNoInfo.hashCode()
        result = 31 * result + newBusinessPhoneNoInfo.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePhoneNumberRequest) return false

        if (newMobilePhoneNoInfo != other.newMobilePhoneNoInfo) return false
        if (newHomePhoneNoInfo != other.newHomePhoneNoInfo) return false
        if (newBusinessPhoneNoInfo != other.newBusinessPhoneNoInfo) return false
        if (password != other.password) return false

        return true
    }

    override fun toString(): String {
        // The password is replaced by asterisks, so the string form does not reveal it.
        return "SolteNorReq(newMobilePhoneNoInfo=$newMobilePhoneNoInfo, " +
            "newHomePhoneNoInfo=$newHomePhoneNoInfo, newBusinessPhoneNoInfo=$newBusinessPhoneNoInfo, " +
            "password=****)"
    }


}
