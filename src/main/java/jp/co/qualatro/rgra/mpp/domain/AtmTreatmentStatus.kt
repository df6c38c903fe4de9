/*
 * Two-state ATM preferential status with a string code, made Parcelable by writing the constant's
 * name and reading it back with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * ATM優遇ステータス
 *
 */
enum class AtmTreatmentStatus(val code: String) : Parcelable {

    /**
     * 通常
     */
    Normal(code = "01"),

    /**
     * 優遇
     */
    Preferential(code = "02"),
    ;

    private class AtmTreatmentStatusCreator : Parcelable.Creator<AtmTreatmentStatus> {
        override fun createFromParcel(parcel: Parcel): AtmTreatmentStatus {
            // Fails at !! if the parcel holds a null string here, and valueOf throws
            // IllegalArgumentException on any text that is not a constant name, including a code
            // such as "01".
            return AtmTreatmentStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AtmTreatmentStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AtmTreatmentStatus> = AtmTreatmentStatusCreator()
    }
}
