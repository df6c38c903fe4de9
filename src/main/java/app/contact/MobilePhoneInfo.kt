/*
 * Pairs a registered mobile number with its accepting status and parcels them by hand.
 * writeToParcel writes the nullable string and then the status, and createFromParcel reads them
 * back in that order.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * MobilePhoneInfo
 *
 * @property registeredMobilePhone 登録済み携帯電話番号
 * @property acceptingStatus 受付状態
 */
data class MobilePhoneInfo(
    val registeredMobilePhone: String?,
    val acceptingStatus: MobilePhoneAcceptingStatus
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MobilePhoneInfo> {
        override fun createFromParcel(parcel: Parcel): MobilePhoneInfo {
            // The status subtype is resolved through this class's loader, and the !! holds because
            // writeToParcel always writes a non-null status.
            return MobilePhoneInfo(
                parcel.readString(),
                parcel.readParcelable(MobilePhoneInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MobilePhoneInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(registeredMobilePhone)
        // writeParcelable stores the concrete status class with its contents, so the reader can
        // rebuild the correct sealed case.
        out.writeParcelable(acceptingStatus, flag)
    }

}
