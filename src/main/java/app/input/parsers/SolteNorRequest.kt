/*
 * Carries the accepted mobile, home and business updates as a Parcelable, so the request can pass
 * through an Android Parcel. writeToParcel writes the three updates in that order, and
 * PhoneNumberRequestCreator reads them back in the same order, so the two must change together. A
 * null read fails at the not-null assertion.
 */
package app.input.parsers

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import phone.BusinessPhoneNoUpdate
import phone.HomePhoneNoUpdate
import phone.MobilePhoneNoUpdate

data class SolteNorRequest(
    val mobilePhoneNoInfo: MobilePhoneNoUpdate,
    val homePhoneNoInfo: HomePhoneNoUpdate,
    val businessPhoneNoInfo: BusinessPhoneNoUpdate
) : Parcelable, Dto {
    class PhoneNumberRequestCreator : Parcelable.Creator<SolteNorRequest> {
        override fun createFromParcel(parcel: Parcel): SolteNorRequest {
            return SolteNorRequest(
                parcel.readParcelable<MobilePhoneNoUpdate>(SolteNorRequest::class.java.classLoader)!!,
                parcel.readParcelable<HomePhoneNoUpdate>(SolteNorRequest::class.java.classLoader)!!,
                parcel.readParcelable<BusinessPhoneNoUpdate>(SolteNorRequest::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SolteNorRequest?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(mobilePhoneNoInfo, flags)
        out.writeParcelable(homePhoneNoInfo, flags)
        out.writeParcelable(businessPhoneNoInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolteNorRequest> = PhoneNumberRequestCreator()

    }
}
