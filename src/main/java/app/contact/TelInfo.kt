/*
 * Pairs a registered landline number with its accepting status and parcels them by hand. The
 * string is written before the status, and createFromParcel reads them back in that same order.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * TelInfo
 *
 * @property registeredTel 登録済み固定電話番号
 * @property acceptingStatus 受付状態
 */
data class TelInfo(
    val registeredTel: String?,
    val acceptingStatus: TelAcceptingStatus
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TelInfo> {
        override fun createFromParcel(parcel: Parcel): TelInfo {
            // The !! holds because writeToParcel always writes a non-null status, and the status
            // subtype is loaded through this class's loader.
            return TelInfo(
                parcel.readString(),
                parcel.readParcelable(TelInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TelInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(registeredTel)
        // Keep this write after the string so it matches the read order in createFromParcel.
        out.writeParcelable(acceptingStatus, flag)
    }

}
