/*
 * Represents an update to the mobile phone number with Parcelable variants: a replacement that
 * wraps a MobilePhoneNumber, and the Unchanged singleton. The replacement's parcel data is the
 * wrapped number's own data, recreated through MobilePhoneNumber.CREATOR. Unchanged round-trips a
 * single ignored int, so reading it back returns the same object.
 */
package phone

import android.os.Parcel
import android.os.Parcelable

/**
 * Information to update MobilePhoneNumber
 * [MobilePhoneNoChanged] means new MobilePhoneNumber otherwise deleted
 */
sealed interface MobilePhoneNoUpdate : Parcelable, NumberTag {

    /**
     * Mobile has no Deleted variant, so every update either replaces the number or leaves it unchanged.
     * Equality depends only on the new number.
     */
    class MobilePhoneNoChanged(private val newMobilePhoneNumber: MobilePhoneNumber) :
        Parcelable,
        NumberTag.PhoneNoInfoEmpty,
        MobilePhoneNoUpdate {

        /**
         * Supports destructuring the replacement to reach the private number.
         */
        operator fun component1(): MobilePhoneNumber {
            return newMobilePhoneNumber
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            newMobilePhoneNumber.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<MobilePhoneNoChanged> =
                object : Parcelable.Creator<MobilePhoneNoChanged> {
                    // Reads back exactly what writeToParcel produced by delegating to the number's
                    // CREATOR. Any change to MobilePhoneNumber's parcel layout therefore applies
                    // to both directions.
                    override fun createFromParcel(parcel: Parcel): MobilePhoneNoChanged {
                        return MobilePhoneNoChanged(MobilePhoneNumber.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<MobilePhoneNoChanged?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun hashCode(): Int {
            return newMobilePhoneNumber.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MobilePhoneNoChanged) return false

            if (newMobilePhoneNumber != other.newMobilePhoneNumber) return false

            return true
        }


        override fun toString(): String {
            return "Changed(newMobilePhoneNumber=$newMobilePhoneNumber)"
        }
    }

    object Unchanged :
        Parcelable,
        NumberTag.PhoneNoInfoInvalid, MobilePhoneNoUpdate {


        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int is a placeholder that keeps the written and read data in step.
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
                    // Consumes the placeholder and returns the singleton, so checks such as update
                    // === Unchanged still succeed after a round trip.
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
