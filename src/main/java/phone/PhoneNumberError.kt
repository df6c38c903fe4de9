/*
 * Defines the mobile number errors as a sealed, Parcelable hierarchy. StationNoError narrows it to
 * the errors the station number check can return. Empty belongs to both levels, while
 * InvalidDigitPrefix and InvalidLength are station-number errors that expose their number through
 * code or count. Each type writes its data as ints and has a matching CREATOR.
 */
package phone

import app.validation.CodedValidationError
import app.validation.CountedValidationError
import app.validation.EmptyMarker
import app.validation.Error
import android.os.Parcel
import android.os.Parcelable

sealed interface PhoneNumberError : Error, Parcelable {
    interface StationNoError : PhoneNumberError

    /**
     * A singleton, so unparcelling must return this same object rather than a new one.
     */
    object Empty : PhoneNumberError, StationNoError, EmptyMarker {
        override fun describeContents(): Int = 0

        /**
         * The int carries no data. EmptyCreator reads it back to keep the parcel position in step,
         * then returns the singleton.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class EmptyCreator : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                parcel.readInt()
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = EmptyCreator()
    }

    data class InvalidDigitPrefix(
        val invalidDigitPrefix: Int,
    ) : StationNoError,
        CodedValidationError {
        /**
         * code is the rejected leading digit, for example 0 for InvalidDigitPrefix(0).
         */
        override val code: Int
            get() = invalidDigitPrefix

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(invalidDigitPrefix)
        }

        class InvalidDigitPrefixCreator : Parcelable.Creator<InvalidDigitPrefix> {
            override fun createFromParcel(parcel: Parcel): InvalidDigitPrefix {
                val invalidPrefix = parcel.readInt()
                return InvalidDigitPrefix(invalidPrefix)
            }

            override fun newArray(size: Int): Array<InvalidDigitPrefix?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidDigitPrefix> = InvalidDigitPrefixCreator()
        }
    }

    data class InvalidLength(
        val validLength: Int,
    ) : StationNoError,
        CountedValidationError {
        /**
         * count is the required length, not the length found: InvalidLength(4).count is 4 whatever
         * the input length was.
         */
        override val count: Int
            get() = validLength

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(validLength)
        }

        class InvalidLengthCreator : Parcelable.Creator<InvalidLength> {
            override fun createFromParcel(parcel: Parcel): InvalidLength {
                val validLength = parcel.readInt()
                return InvalidLength(validLength)
            }

            override fun newArray(size: Int): Array<InvalidLength?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidLength> = InvalidLengthCreator()
        }
    }
}
