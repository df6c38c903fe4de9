/*
 * Lists remittance categories, each paired with a lowercase notation string. That string is looked
 * up by findBy, while parcels carry the constant name instead.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable

enum class RemittanceCategory(val notation: String) : Parcelable {
    House("house"),
    Car("car"),
    Expenses("expenses"),
    Repayment("repayment"),
    School("school"),
    Default("default"),
    Bank("bank"),
    Savings("savings"),
    Company("company"),
    Family("family"),
    Friend("friend");

    /**
     * Writes the constant name, such as "House", rather than the notation. The reader therefore
     * uses valueOf, which throws on any name that is not a constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemittanceCategory> {
            override fun createFromParcel(parcel: Parcel): RemittanceCategory =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<RemittanceCategory?> = arrayOfNulls(size)
        }
        /**
         * Matches the notation exactly and is case-sensitive, so "house" gives House. "HOUSE", or
         * any unmatched text, falls back to Default.
         */
        fun findBy(notation: String): RemittanceCategory =
            RemittanceCategory.values().find { it.notation == notation } ?: Default
    }
}
