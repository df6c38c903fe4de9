package app.input.parsers

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto

/**
 * Parcelable is written by hand. text is the only field, and it is written and read back in the
 * same order.
 */
data class SearchDepositStatementKeywordDto(val text: String) : Dto, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchDepositStatementKeywordDto> {
        override fun createFromParcel(parcel: Parcel): SearchDepositStatementKeywordDto {
            // The non-null assertion holds because writeToParcel always writes text, and text is
            // never null.
            return SearchDepositStatementKeywordDto(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SearchDepositStatementKeywordDto?> {
            return arrayOfNulls(size)
        }
    }


}
