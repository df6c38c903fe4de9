/*
 * Enumerates four trading purposes, each with a two-digit code from "01" to "04". It parcels by
 * constant name rather than by code or ordinal, so reading back goes through valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Trading purpose
 */
enum class TradingPurpose(val code: String) : Parcelable {
    Expenses("01"),
    PayOrPension("02"),
    SavingsOrAsset("03"),
    Loan("04");

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingPurpose> =
            object : Parcelable.Creator<TradingPurpose> {
                // valueOf throws IllegalArgumentException for a name that is not one of the four
                // constants, and !! throws on a null string.
                override fun createFromParcel(src: Parcel): TradingPurpose = valueOf(src.readString()!!)
                override fun newArray(size: Int): Array<TradingPurpose?> = arrayOfNulls(size)
            }
    }
}
