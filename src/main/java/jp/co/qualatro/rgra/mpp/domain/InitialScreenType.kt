/*
 * Names the three possible first screens of registration. Parcelled by name and restored with
 * valueOf, so reordering the constants keeps parcels readable but renaming one does not.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * First screen of the registration flow, matched by name against initial_screen_type.
 */
enum class InitialScreenType : Parcelable {
    RegisterPassword,
    TelAuthFlow,
    Blank;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialScreenType> =
            object : Parcelable.Creator<InitialScreenType> {
                // Any name outside the three makes valueOf throw.
                override fun createFromParcel(src: Parcel): InitialScreenType = valueOf(src.readString()!!)
                override fun newArray(size: Int): Array<InitialScreenType?> = arrayOfNulls(size)
            }
    }
}
