/*
 * Error values for validating phone-number input, all Parcelable. The sealed parent makes a when
 * over them exhaustive. Two sealed sub-interfaces narrow the errors a step may return:
 * EmptyOrRangeError admits the empty marker and the length range, and PrefixOrRangeError admits
 * the prefix error and the length range. No type tag goes into the parcel, so a reader must pick
 * the concrete CREATOR itself. Each creator reads exactly the ints its writeToParcel wrote, in the
 * same order.
 */
package phone

import android.os.Parcel
import android.os.Parcelable
import app.validation.CodedValidationError
import app.validation.CountedValidationError
import app.validation.EmptyMarker
import app.validation.Error
import app.validation.RangeValidationError

sealed interface NumberValidationError : Error, Parcelable {

    sealed interface EmptyOrRangeError : NumberValidationError

    sealed interface PrefixOrRangeError : NumberValidationError

    /**
     * Marks the case where no number is entered. Because it is a singleton, identity and == checks
     * agree.
     */
    object NoNumberValidationError : EmptyOrRangeError, EmptyMarker {
        @JvmField
        val CREATOR: Parcelable.Creator<NoNumberValidationError> = NoNumberValidationErrorCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The singleton carries no state; only a placeholder value is written.
            out.writeInt(1)
        }

        class NoNumberValidationErrorCreator : Parcelable.Creator<NoNumberValidationError> {
            override fun createFromParcel(parcel: Parcel): NoNumberValidationError {
                // The read consumes the placeholder, so the parcel position ends where
                // writeToParcel left it. The single instance is then returned, not a new object.
                parcel.readInt()
                return NoNumberValidationError
            }

            override fun newArray(size: Int): Array<NoNumberValidationError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The text has the wrong form, such as an area code that does not start with 0.
     */
    object InvalidFormat : NumberValidationError {
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidFormat> = object : Parcelable.Creator<InvalidFormat> {
            // also reads the placeholder int and still returns the singleton.
            override fun createFromParcel(parcel: Parcel): InvalidFormat = InvalidFormat.also { parcel.readInt() }
            override fun newArray(size: Int): Array<InvalidFormat?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Among the sub-interfaces it belongs only to PrefixOrRangeError, so it can be returned where
     * prefix or range errors are expected but not where EmptyOrRangeError is required.
     */
    data class InvalidDigitPrefix(
        val invalidDigitPrefix: Int
    ) : PrefixOrRangeError, CodedValidationError {
        /**
         * Passes invalidDigitPrefix through unchanged as code.
         */
        override val code: Int get() = invalidDigitPrefix

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidDigitPrefix> = InvalidDigitPrefixCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(invalidDigitPrefix)
        }

        class InvalidDigitPrefixCreator : Parcelable.Creator<InvalidDigitPrefix> {
            override fun createFromParcel(parcel: Parcel): InvalidDigitPrefix {
                return InvalidDigitPrefix(parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvalidDigitPrefix?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Implements only the parent interface, so no step typed to EmptyOrRangeError or
     * PrefixOrRangeError can return it. The stored validLength is exposed unchanged as count.
     */
    data class InvalidLength(
        val validLength: Int
    ) : NumberValidationError, CountedValidationError {
        override val count: Int get() = validLength

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidLength> = InvalidLengthCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(validLength)
        }

        class InvalidLengthCreator : Parcelable.Creator<InvalidLength> {
            override fun createFromParcel(parcel: Parcel): InvalidLength {
                return InvalidLength(parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvalidLength?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The only type in both sub-interfaces, so a length-range failure can come back from either
     * kind of step.
     */
    data class InvalidLengthRange(
        val minLength: Int,
        val maxLength: Int,
    ) : EmptyOrRangeError, PrefixOrRangeError, RangeValidationError {
        override val minimum: Int get() = minLength
        override val maximum: Int get() = maxLength

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidLengthRange> = InvalidLengthRangeCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(minLength)
            out.writeInt(maxLength)
        }

        class InvalidLengthRangeCreator :
            Parcelable.Creator<InvalidLengthRange> {
            override fun createFromParcel(parcel: Parcel): InvalidLengthRange {
                // Kotlin evaluates arguments left to right, so the first readInt fills minLength.
                // A range written as 2 then 4 comes back as minLength 2 and maxLength 4.
                return InvalidLengthRange(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvalidLengthRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
