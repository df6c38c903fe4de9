/*
 * Models how a business phone number should change in an update, and makes each variant Parcelable
 * so it can travel inside UpdatePhoneNumberRequest. BusinessPhoneNoChanged wraps a
 * BusinessPhoneNumber and hands its parcel data to that number. Deleted and Unchanged are
 * singleton objects that write, and later read back, one placeholder int. readParcelable finds the
 * concrete class's CREATOR, so each variant's write and read steps must stay symmetric.
 */
package phone

import android.os.Parcel
import android.os.Parcelable

/**
 * Information to update BusinessPhoneNumber
 * [BusinessPhoneNoChanged] means new BusinessPhoneNumber otherwise deleted or unchanged
 */
sealed interface BusinessPhoneNoUpdate : Parcelable, NumberTag {

    /**
     * Carries the replacement number. Its parcel form is exactly the wrapped number's parcel form,
     * with no extra marker.
     */
    class BusinessPhoneNoChanged(private val newBusinessPhoneNumber: BusinessPhoneNumber) :
        Parcelable,
        NumberTag.PhoneNoInfoEmpty,
        BusinessPhoneNoUpdate {
        /**
         * Lets callers destructure the update, for example val (number) = change, without exposing
         * the private property.
         */
        operator fun component1(): BusinessPhoneNumber {
            return newBusinessPhoneNumber
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            newBusinessPhoneNumber.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<BusinessPhoneNoChanged> =
                object : Parcelable.Creator<BusinessPhoneNoChanged> {
                    // Must read what writeToParcel wrote, so it passes the parcel straight to
                    // BusinessPhoneNumber.CREATOR.
                    override fun createFromParcel(parcel: Parcel): BusinessPhoneNoChanged {
                        return BusinessPhoneNoChanged(BusinessPhoneNumber.CREATOR.createFromParcel(parcel))
                    }

                    override fun newArray(size: Int): Array<BusinessPhoneNoChanged?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun hashCode(): Int {
            return newBusinessPhoneNumber.hashCode()
        }

        /**
         * Two changes are equal exactly when their new numbers are equal, which matches hashCode,
         * since that hashes only the number.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BusinessPhoneNoChanged) return false

            if (newBusinessPhoneNumber != other.newBusinessPhoneNumber) return false

            return true
        }


        override fun toString(): String {
            return "Changed(newBusinessPhoneNumber=$newBusinessPhoneNumber)"
        }

    }


    object Deleted :
        Parcelable,
        NumberTag.PhoneNoInfoValid,
        BusinessPhoneNoUpdate {

        /**
         * The int carries no data. It is written so the matching createFromParcel has something to
         * consume.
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
                    // Consumes the placeholder int and returns the singleton, so identity and
                    // is-checks still hold after unparceling.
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

    /**
     * Uses the same one-int encoding as Deleted.
     */
    object Unchanged :
        Parcelable,
        NumberTag.PhoneNoInfoInvalid,
        BusinessPhoneNoUpdate {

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
