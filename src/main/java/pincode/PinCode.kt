/*
 * Holds a PIN string, parses raw input into one and carries it in a Parcel as its single string.
 * parse tells apart empty input, exactly four ASCII digits and anything else, which fails with
 * PinCodeError.
 */
package pincode

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidKey
import app.validation.ValidResult

/**
 * The account's four-digit PIN (暗証番号), as first-time authentication sends it.
 */
data class PinCode(val value: String) : Dto, Parcelable {

    companion object parser : ValidKey<PinCode, PinCodeError> {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PinCode> {
            override fun createFromParcel(parcel: Parcel) = PinCode(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PinCode?>(size)
        }

        private val digitsPattern = "[0-9]{4}".toRegex()

        /**
         * "0123" is valid; "123", "12345", "12a4" and full-width digits are invalid, since the
         * whole string must match [0-9]{4}.
         */
        fun parse(data: String): FailureResult<PinCode, PinCodeError> = when {
            data.isEmpty() -> EmptyValidationResult
            data.matches(digitsPattern) -> ValidResult(PinCode(data))
            else -> InvalidResult(PinCodeError, false)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
