/*
 * Lists the thirty-one days of a savings transfer, each with the two-digit code sent to the API.
 * Parcels carry the constant's name rather than its code or its ordinal, and CREATOR rebuilds the
 * constant with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Day of the month of a savings transfer; the code is the two-digit day the API sends.
 */
enum class DayOfMonth(val code: String) : Parcelable {
    D01("01"),
    D02("02"),
    D03("03"),
    D04("04"),
    D05("05"),
    D06("06"),
    D07("07"),
    D08("08"),
    D09("09"),
    D10("10"),
    D11("11"),
    D12("12"),
    D13("13"),
    D14("14"),
    D15("15"),
    D16("16"),
    D17("17"),
    D18("18"),
    D19("19"),
    D20("20"),
    D21("21"),
    D22("22"),
    D23("23"),
    D24("24"),
    D25("25"),
    D26("26"),
    D27("27"),
    D28("28"),
    D29("29"),
    D30("30"),
    D31("31");

    override fun describeContents(): Int = 0
    /**
     * Written as the name, for example D05 rather than 05, so only valueOf can read it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOfMonth> =
            object : Parcelable.Creator<DayOfMonth> {
                // An unknown name makes valueOf throw; a null string fails at !! first.
                override fun createFromParcel(src: Parcel): DayOfMonth = valueOf(src.readString()!!)
                override fun newArray(size: Int): Array<DayOfMonth?> = arrayOfNulls(size)
            }
    }
}
