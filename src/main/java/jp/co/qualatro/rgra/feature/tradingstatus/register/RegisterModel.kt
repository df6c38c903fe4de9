/*
 * Lists the three register rows, each with a description string resource and optional
 * RegisterInfo, and makes them Parcelable by writing only the constant's name.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import android.os.Parcel
import android.os.Parcelable
import app.dialog.ViewUtils.getString

enum class RegisterModel(private val description: Int,
                         private val registerInfo: RegisterInfo? = null) :
    Parcelable {
    /**
     * The info strings are resolved by getString once, when the enum class is first initialized,
     * not each time they are read.
     */
    PoliticallyExposedPersons(
        2131886964,
        RegisterInfo(
            title = getString(2131886951),
            description = getString(2131886950),
        )
    ),
    CommonReportingStandard(
        2131886965,
        RegisterInfo(
            title = getString(2131886953),
            description = getString(2131886952),
        )
    ),
    /**
     * Has no RegisterInfo, so getRegisterInfo returns null for this row.
     */
    ChangeAgreement(2131886966);

    fun getDescription(): Int = this.description
    fun getRegisterInfo(): RegisterInfo? = this.registerInfo

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RegisterModel> = object : Parcelable.Creator<RegisterModel> {
            // Rebuilt through valueOf on the stored name: a missing string throws at !!, and an
            // unknown name throws IllegalArgumentException.
            override fun createFromParcel(source: Parcel): RegisterModel = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<RegisterModel?> = arrayOfNulls(size)
        }
    }
}
