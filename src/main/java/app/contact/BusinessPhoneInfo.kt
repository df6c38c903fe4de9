/*
 * Pairs a registered business phone number with its accepting status and parcels them by hand. The
 * nullable string is written before the status, and createFromParcel reads them back in the same
 * order.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * BusinessPhoneInfo
 *
 * @property registeredBusinessPhone 登録済み固定電話番号
 * @property acceptingStatus 受付状態
 */
data class BusinessPhoneInfo(
    val registeredBusinessPhone: String?,
    val acceptingStatus: BusinessPhoneAcceptingStatus
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BusinessPhoneInfo> {
        override fun createFromParcel(parcel: Parcel): BusinessPhoneInfo {
            // The status subtype is resolved through this class's loader, and the !! holds because
            // writeToParcel always writes a non-null status.
            return BusinessPhoneInfo(
                parcel.readString(),
                parcel.readParcelable(BusinessPhoneInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<BusinessPhoneInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(registeredBusinessPhone)
        // Swapping this line with the one above would make createFromParcel read the status bytes
        // as the number string.
        out.writeParcelable(acceptingStatus, flag)
    }

}
