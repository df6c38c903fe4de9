/*
 * Models a home phone number as three string parts: area code, station number and line number. The
 * whole number and each part are Parcelable. The Area and StationNo companions each check one raw
 * string and return an empty, invalid or valid result. Their checks run in a fixed order, so the
 * first rule that fails decides the error. The outer object is parcelled by having each part write
 * its one string in turn, and its creator reads them back in that order. Equality and hashing
 * compare the stored strings only.
 */
package phone

import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.FailureResult
import app.validation.InvalidResult
import app.validation.TypedValidationKey
import app.validation.ValidResult
import app.validation.ValidKey
import android.os.Parcel
import android.os.Parcelable

/**
 * The constructors check nothing, so the digit and length rules hold only for parts built through
 * the validate functions below.
 */
class HomePhoneNumber(
    val area: Area,
    val stationNo: StationNo,
    val number: Number,
) : Dto,
    Parcelable {
    companion object HomePhoneNumberFactory :
        TypedValidationKey<InputModel, HomePhoneNumber, NumberValidationError, NumberValidationError> {

        @JvmField
        val CREATOR: Parcelable.Creator<HomePhoneNumber> = HomePhoneNumberCreator()
    }

    class Area(val value: String) : Dto, Parcelable {
        companion object AreaParser : ValidKey<Area, NumberValidationError> {
            /**
             * The first matching branch wins: empty input, then the three format rules, then the
             * length rule. For example, "03" is valid and "030" fails the format rule. "0" passes
             * the format rules but fails length with InvalidLengthRange(2, 5), and "123" fails
             * format because it lacks the leading 0.
             */
            fun validate(
                input: String,
            ): FailureResult<Area, NumberValidationError> {
                return when {
                    input.isEmpty() -> EmptyValidationResult

                    // An area code starts with 0, but neither with 00 nor with 0, a digit and 0.
                    (
                            !input.matches(startsWithZero) ||
                                    !input.matches(notDoubleZero) ||
                                    !input.matches(noZeroOneToNineZero)
                            ) -> InvalidResult(NumberValidationError.InvalidFormat, true)

                    // Only this pattern demands digits, so input such as "0a" that passes the
                    // format checks is reported as a length error.
                    !input.matches(twoToFiveDigits) ->
                        InvalidResult(NumberValidationError.InvalidLengthRange(2, 5), false)

                    else -> ValidResult(Area(input))
                }
            }

            /**
             * Regex.matches must cover the whole input, so each pattern ends in .* to accept
             * whatever follows the checked prefix.
             */
            private val startsWithZero = Regex("^0.*")
            private val notDoubleZero = Regex("^(?!00).*")
            private val noZeroOneToNineZero = Regex("^(?!0[1-9]0).*")
            private val twoToFiveDigits = Regex("\\d{2,5}")
            @JvmField
            val CREATOR: Parcelable.Creator<Area> = AreaCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Area) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "Area(value=$value)"

        /**
         * Writes exactly one string for AreaCreator to read back. A null string there makes its !!
         * throw NullPointerException.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class AreaCreator : Parcelable.Creator<Area> {
            override fun createFromParcel(parcel: Parcel) = Area(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Area>(size)
        }
    }

    class StationNo(val value: String) : Dto, Parcelable {
        companion object StationNoParser : ValidKey<StationNo, NumberValidationError.PrefixOrRangeError> {
            /**
             * Checks run in order: empty, leading zero, then one to four digits. "0123" gives
             * InvalidDigitPrefix(0), "12345" gives InvalidLengthRange(1, 4), and "1234" is valid.
             */
            fun validate(
                input: String,
            ): FailureResult<StationNo, NumberValidationError.PrefixOrRangeError> {
                return when {
                    input.isEmpty() -> EmptyValidationResult

                    !input.matches(notStartingWithZero) ->
                        InvalidResult(NumberValidationError.InvalidDigitPrefix(0), true)

                    !input.matches(oneToFourDigits) ->
                        InvalidResult(NumberValidationError.InvalidLengthRange(1, 4), false)

                    else -> ValidResult(StationNo(input))
                }
            }

            /**
             * Rejects only a leading '0'. Any other first character, digit or not, passes here and
             * is left to the length pattern.
             */
            private val notStartingWithZero = Regex("^[^0].*")
            private val oneToFourDigits = Regex("\\d{1,4}")
            @JvmField
            val CREATOR: Parcelable.Creator<StationNo> = StationNoCreator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StationNo) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "StationNo(value=$value)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class StationNoCreator : Parcelable.Creator<StationNo> {
            override fun createFromParcel(parcel: Parcel) = StationNo(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<StationNo>(size)
        }
    }

    class Number(val value: String) : Dto, Parcelable {
        companion object NumberParser : ValidKey<Number, NumberValidationError> {
            @JvmField
            val CREATOR: Parcelable.Creator<Number> = NumberCreator()

            /**
             * With matches, this accepts exactly four characters 0 to 9, such as "0123", but not
             * "123" or "01234".
             */
            internal val fourDigits = Regex("\\d{4}")
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Number) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "No(value=$value)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        class NumberCreator : Parcelable.Creator<Number> {
            override fun createFromParcel(parcel: Parcel) = Number(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Number>(size)
        }
    }

    /**
     * Holds the raw, unchecked text of the three fields. The no-argument constructor gives three
     * empty strings.
     */
    data class InputModel(
        val area: String,
        val stationNo: String,
        val number: String,
    ) {
        constructor() : this("", "", "")
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomePhoneNumber) return false

        if (area != other.area) return false
        if (stationNo != other.stationNo) return false
        if (number != other.number) return false

        return true
    }

    /**
     * Combines the part hashes by multiplying by 31, so numbers with the same three strings hash
     * equally, as equals requires.
     */
    override fun hashCode(): Int {
        var result = area.hashCode()
        result = 31 * result + stationNo.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String =
        "HomePhoneNumber(area=$area, stationNo=$stationNo, number=$number)"

    /**
     * The parcel holds area, station number and line number in this order. HomePhoneNumberCreator
     * reads them in the same order, so changing either side alone would mix up the parts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        area.writeToParcel(out, flags)
        stationNo.writeToParcel(out, flags)
        number.writeToParcel(out, flags)
    }

    class HomePhoneNumberCreator : Parcelable.Creator<HomePhoneNumber> {
        override fun createFromParcel(parcel: Parcel): HomePhoneNumber {
            return HomePhoneNumber(
                Area.CREATOR.createFromParcel(parcel),
                StationNo.CREATOR.createFromParcel(parcel),
                Number.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<HomePhoneNumber?> = arrayOfNulls(size)
    }
}
