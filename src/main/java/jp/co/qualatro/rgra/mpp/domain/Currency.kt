/*
 * Four foreign currencies as a Parcelable enum whose parcel form is the constant name, read back
 * with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

enum class Currency : Parcelable {
    USD,
    EUR,
    AUD,
    NZD,
    ;

    private class CurrencyCreator : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Currency?> {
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
        val CREATOR: Parcelable.Creator<Currency> = CurrencyCreator()

        /**
         * Matches the exact, case-sensitive name, so "USD" gives USD, while "usd" or an unlisted
         * code such as "JPY" makes first throw NoSuchElementException.
         */
        fun fromAbbreviation(abbreviation: String) =
            values().first { it.name == abbreviation }
    }
}
