/*
 * Pairs a registered address with its accepting status and parcels them by hand. writeToParcel
 * writes the nullable string and then the status, and createFromParcel reads them back in that
 * same order.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * AddressInfo
 *
 * @property registeredAddress 登録済み住所
 * @property acceptingStatus 受付状態
 */
data class AddressInfo(
    val registeredAddress: String?,
    val acceptingStatus: AddressAcceptingStatus
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AddressInfo> {
        override fun createFromParcel(parcel: Parcel): AddressInfo {
            // readParcelable finds the status subtype through this class's loader, and the !!
            // holds because writeToParcel always writes a non-null status.
            return AddressInfo(
                parcel.readString(),
                parcel.readParcelable(AddressInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AddressInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(registeredAddress)
        // writeParcelable also records the concrete status class, so the reading side must be able
        // to load the sealed subtypes.
        out.writeParcelable(acceptingStatus, flag)
    }

}
