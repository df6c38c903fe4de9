/*
 * Parcelable error values for validation, parallel to NumberValidationError but with one flat
 * sealed interface and no format error or narrowing sub-interfaces. Singletons write a placeholder
 * int and return themselves when read, and data classes write their int fields. Each creator reads
 * back exactly what its writeToParcel wrote, in order. The parcel records no type tag, so the
 * reader must choose the matching CREATOR.
 */
package phone

import android.os.Parcel
import android.os.Parcelable
import app.validation.CodedValidationError
import app.validation.CountedValidationError
import app.validation.EmptyMarker
import app.validation.Error
import app.validation.RangeValidationError

sealed interface ValidationError: Error, Parcelable {

    /**
     * The empty marker of this family. As a singleton, equality and identity still agree after a
     * round trip through a parcel.
     */
    object NoValidationError : ValidationError, EmptyMarker {
        @JvmField
        val CREATOR: Parcelable.Creator<NoValidationError> = NoValidationErrorCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The singleton carries no state; only a placeholder value is written.
            out.writeInt(1)
        }

        class NoValidationErrorCreator : Parcelable.Creator<NoValidationError> {
            override fun createFromParcel(parcel: Parcel): NoValidationError {
                // Consumes the placeholder int so later reads start at the right position, then
                // returns the single instance.
                parcel.readInt()
                return NoValidationError
            }

            override fun newArray(size: Int): Array<NoValidationError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same wire form as NumberValidationError.InvalidDigitPrefix, one int, but is a
     * distinct class. The two are never equal, and neither CREATOR yields the other type.
     */
    data class InvalidDigitPrefix(
        val invalidDigitPrefix: Int
    ) : ValidationError, CodedValidationError {
        override val code: Int get() = invalidDigitPrefix

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidDigitPrefix> = InvalidDigitPrefixErrorCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(invalidDigitPrefix)
        }

        class InvalidDigitPrefixErrorCreator : Parcelable.Creator<InvalidDigitPrefix> {
            override fun createFromParcel(parcel: Parcel): InvalidDigitPrefix {
                return InvalidDigitPrefix(parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvalidDigitPrefix?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class InvalidLength(
        val validLength: Int
    ) : ValidationError, CountedValidationError {
        /**
         * The stored validLength is exposed unchanged as count.
         */
        override val count: Int get() = validLength

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidLength> = InvalidLengthErrorCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(validLength)
        }

        class InvalidLengthErrorCreator : Parcelable.Creator<InvalidLength> {
            override fun createFromParcel(parcel: Parcel): InvalidLength {
                return InvalidLength(parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvalidLength?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Exposes minLength and maxLength as minimum and maximum. On the wire it is two ints,
     * minLength first, so a range of 1 to 4 is written as 1 then 4.
     */
    data class InvalidLengthRange(
        val minLength: Int,
        val maxLength: Int,
    ) : ValidationError, RangeValidationError {
        override val minimum: Int get() = minLength
        override val maximum: Int get() = maxLength

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidLengthRange> = InvalidLengthRangeErrorCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(minLength)
            out.writeInt(maxLength)
        }

        class InvalidLengthRangeErrorCreator :
            Parcelable.Creator<InvalidLengthRange> {
            override fun createFromParcel(parcel: Parcel): InvalidLengthRange {
                // Left-to-right argument evaluation makes the first readInt fill minLength, which
                // matches the write order.
                return InvalidLengthRange(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<InvalidLengthRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
