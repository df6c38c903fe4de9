/*
 * Wraps an account number that can pass through an Android Parcel. parse turns raw text into an
 * empty, valid or invalid result, and the Parcel methods write and read the one string field.
 */
package account

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.FailureResult as Result
import app.validation.ValidResult
import app.validation.ValidKey

data class AccountNumber(val value: String) : Dto, Parcelable {

    companion object : ValidKey<AccountNumber, AccountNumberFormat> {
        @JvmField
        val CREATOR = AccountNumberCreator()

        val digitsPattern = "[0-9]+".toRegex()

        /**
         * Empty input is checked first, so "" gives EmptyValidationResult, not an invalid result.
         * For example, "1234567" is valid, while "123456" or "12a4567" gives InvalidResult with
         * AccountNumberFormat.
         */
        fun parse(data: String): Result<AccountNumber, AccountNumberFormat> {
            return when {
                data.isEmpty() -> {
                    EmptyValidationResult
                }

                // An account number is exactly seven digits
                data.length == 7 && data.matches(digitsPattern) -> {
                    ValidResult(AccountNumber(data))
                }

                else -> {
                    InvalidResult(AccountNumberFormat, false)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    class AccountNumberCreator : Parcelable.Creator<AccountNumber> {
        /**
         * Reads back the single string that writeToParcel wrote; the !! throws if that value is
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = AccountNumber(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AccountNumber?>(size)

    }
}
