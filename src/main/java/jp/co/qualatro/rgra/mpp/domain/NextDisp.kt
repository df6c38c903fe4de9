/*
 * Turns the server's next_disp codes into registration steps, e.g. "03" to RemittanceLimit through
 * fromValue. In a Parcel a step travels by constant name, not code: writeToParcel writes name and
 * CREATOR reads it back with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Next registration step the server asks for (next_disp).
 */
enum class NextDisp(val value: String) : Parcelable {
    SecurityPassword("01"),
    MailAddress("02"),
    RemittanceLimit("03"),
    PhoneAuth("04"),
    Complete("05");

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextDisp> =
            object : Parcelable.Creator<NextDisp> {
                // A null name fails at !!, and an unknown name fails in valueOf.
                override fun createFromParcel(src: Parcel): NextDisp = valueOf(src.readString()!!)
                override fun newArray(size: Int): Array<NextDisp?> = arrayOfNulls(size)
            }

        /**
         * Looks up by code; an unknown code throws IllegalArgumentException.
         */
        fun fromValue(value: String): NextDisp =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Not found value $value in ${NextDisp::class.java.simpleName}.")
    }
}
