/*
 * Holds a birthday as an eight-digit string and validates raw input before any Birthday is built.
 * The validate method rejects empty input, input of the wrong length, input that formatDisplay
 * cannot turn into a date, and dates outside the allowed range. Only input that passes every check
 * is wrapped in a ValidResult. Parceling writes and reads the raw string alone.
 */
package birthday

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidKey
import format.formatDisplay
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class Birthday(val value: String) : Dto, Parcelable {

    // yyyyMMdd -> yyyy-MM-dd
    val formatted: String = run {
        val year = value.slice(0..3)
        val month = value.slice(4..5)
        val day = value.substring(6)

        "$year-$month-$day"
    }

    companion object : ValidKey<Birthday, InvalidBirthday> {

        @JvmField
        val CREATOR: Parcelable.Creator<Birthday> = object : Parcelable.Creator<Birthday> {
            // Reads the single string that writeToParcel wrote and does not run validate again; a
            // null string throws.
            override fun createFromParcel(parcel: Parcel): Birthday {
                return Birthday(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Birthday?> {
                return arrayOfNulls(size)
            }
        }

        private val minDate: LocalDate = LocalDate(1900, 1, 1)

        /**
         * Checks are ordered from cheapest to costliest, and the first failing check decides the
         * result.
         */
        fun validate(value: String): FailureResult<Birthday, InvalidBirthday> {
            return when {
                value.isEmpty() -> EmptyValidationResult
                // Rejects, for example, the seven-character "1990131" without trying to parse it.
                value.length != 8 -> InvalidResult(InvalidBirthday, false)
                else -> {
                    // runCatching turns anything formatDisplay throws into null, so unparsable
                    // text becomes InvalidBirthday rather than an exception.
                    val date: LocalDate? = runCatching {
                        value.formatDisplay()
                    }.getOrNull()

                    if (date == null) return InvalidResult(InvalidBirthday, false)
                    // Valid only between minDate and today in the system time zone
                    val range = minDate..Clock.System.now().let {
                        it.toLocalDateTime(TimeZone.currentSystemDefault()).date
                    }
                    return when {
                        range.contains(date) -> ValidResult(Birthday(value))
                        else -> InvalidResult(InvalidBirthday, false)
                    }
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads exactly this one string.
        parcel.writeString(value)
    }

}
