package app.input.parsers

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto

/**
 * Parcelable is written by hand. value is the only field, and it is written and read back in the
 * same order.
 */
data class SearchKeyword(val value: String) : Dto, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchKeyword> {
        override fun createFromParcel(parcel: Parcel): SearchKeyword {
            // The non-null assertion holds because writeToParcel always writes value, and value is
            // never null.
            return SearchKeyword(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchKeyword?> {
            return arrayOfNulls(size)
        }
    }


}
