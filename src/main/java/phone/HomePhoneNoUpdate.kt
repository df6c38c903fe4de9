/*
 * Describes how a home phone number should change in an update: replaced, removed or kept. The
 * replacing variant holds a HomePhoneNumber, and its parcel data is just that number's data,
 * rebuilt through HomePhoneNumber.CREATOR. Deleted and Unchanged are Kotlin objects whose parcel
 * form is a single int that is read and ignored, so unparceling yields the same instance each
 * time. When UpdatePhoneNumberRequest reads an update back, the concrete class's CREATOR is found
 * by the class name written ahead of the data.
 */
package phone

import android.os.Parcel
import android.os.Parcelable

/**
 * Information to update HomePhoneNumber
 * [HomePhoneNoChanged] means new HomePhoneNumber otherwise deleted or unchanged
 */
sealed interface HomePhoneNoUpdate : Parcelable, NumberTag {

    /**
     * Wraps the new home number. The property is private, so component1 is the only way to read it
     * from outside the class.
     */
    class HomePhoneNoChanged(private val newHomePhoneNumber: HomePhoneNumber) :
        Parcelable,
        NumberTag.PhoneNoInfoEmpty,
        HomePhoneNoUpdate {
        operator fun component1(): HomePhoneNumber {
            return newHomePhoneNumber
        }

        /**
         * Writes nothing of its own, so the parcel layout belongs entirely to HomePhoneNumber.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            newHomePhoneNumber.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<HomePhoneNoChanged> =
                object : Parcelable.Creator<HomePhoneNoChanged> {
                    override fun createFromParcel(parcel: Parcel): HomePhoneNoChanged {
                        return HomePhoneNoChanged(HomePhoneNumber.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<HomePhoneNoChanged?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun hashCode(): Int {
            return newHomePhoneNumber.hashCode()
        }

        /**
         * Equality and hashCode both depend only on the new number, which keeps them consistent in
         * sets and maps.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomePhoneNoChanged) return false

            if (newHomePhoneNumber != other.newHomePhoneNumber) return false

            return true
        }


        override fun toString(): String {
            // Prints with a Changed prefix rather than the class name.
            return "Changed(newHomePhoneNumber=$newHomePhoneNumber)"
        }

    }

    object Deleted : Parcelable,
        NumberTag.PhoneNoInfoValid,
        HomePhoneNoUpdate {

        /**
         * Writes a placeholder int. createFromParcel below reads it back, so both sides must
         * change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Deleted> =
            object : Parcelable.Creator<Deleted> {
                override fun createFromParcel(
                    source: Parcel
                ): Deleted {
                    source.readInt()
                    return Deleted
                }

                override fun newArray(
                    size: Int
                ): Array<Deleted?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object Unchanged : Parcelable,
        NumberTag.PhoneNoInfoInvalid,
        HomePhoneNoUpdate {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Unchanged> =
            object : Parcelable.Creator<Unchanged> {
                override fun createFromParcel(
                    source: Parcel
                ): Unchanged {
                    // Drops the placeholder and returns the one Unchanged object instead of
                    // building a new one.
                    source.readInt()
                    return Unchanged
                }

                override fun newArray(
                    size: Int
                ): Array<Unchanged?> {
                    return arrayOfNulls(size)
                }
            }

    }

}
