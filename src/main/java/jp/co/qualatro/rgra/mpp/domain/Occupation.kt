/*
 * Models an occupation as a sealed set of codes: nine singleton objects carry the fixed codes "01"
 * to "09", and OccupationOthers carries free text under code "10". Each subtype parcels itself
 * separately. The singletons write one placeholder int, and their creators consume it and hand
 * back the same instance. OccupationOthers writes and reads only its text. The code itself is
 * never parceled, so the reader must already know the concrete type, for example from the class
 * name that Parcel.writeParcelable records.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Every instance is also a Marker, and each subtype fixes code at construction, after which it
 * never changes.
 */
sealed class Occupation(val code: String) : Parcelable, Marker {
    // Free-text occupations (OccupationOthers) use code "10"
    constructor(marker: Marker) : this("10")

    /**
     * Stateless singleton whose identity is its type; OccupationCode02 to OccupationCode09 below
     * repeat this pattern exactly, differing only in code.
     */
    object OccupationCode01 : Occupation("01") {
        override fun describeContents(): Int = 0

        // Only a placeholder int is written; the subtype itself, not the parcel, carries the code.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        // @JvmField makes CREATOR a static field of the object's class, which is where the Android
        // framework looks it up by reflection when unparceling by class name.
        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode01> =
            object : Parcelable.Creator<OccupationCode01> {
                override fun createFromParcel(src: Parcel): OccupationCode01 {
                    // Consumes the placeholder; skipping this read would leave the int in the
                    // parcel and shift every later read in a shared parcel by four bytes.
                    src.readInt()
                    // Returns the existing singleton rather than a new instance, so identity
                    // checks and when-branches still match after a round trip.
                    return OccupationCode01
                }

                override fun newArray(size: Int): Array<OccupationCode01?> = arrayOfNulls(size)
            }
    }

    /**
     * Same placeholder-int scheme as OccupationCode01, with code "02".
     */
    object OccupationCode02 : Occupation("02") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode02> =
            object : Parcelable.Creator<OccupationCode02> {
                override fun createFromParcel(src: Parcel): OccupationCode02 {
                    src.readInt()
                    return OccupationCode02
                }

                override fun newArray(size: Int): Array<OccupationCode02?> = arrayOfNulls(size)
            }
    }

    object OccupationCode03 : Occupation("03") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode03> =
            object : Parcelable.Creator<OccupationCode03> {
                override fun createFromParcel(src: Parcel): OccupationCode03 {
                    src.readInt()
                    return OccupationCode03
                }

                override fun newArray(size: Int): Array<OccupationCode03?> = arrayOfNulls(size)
            }
    }

    object OccupationCode04 : Occupation("04") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode04> =
            object : Parcelable.Creator<OccupationCode04> {
                override fun createFromParcel(src: Parcel): OccupationCode04 {
                    src.readInt()
                    return OccupationCode04
                }

                override fun newArray(size: Int): Array<OccupationCode04?> = arrayOfNulls(size)
            }
    }

    object OccupationCode05 : Occupation("05") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode05> =
            object : Parcelable.Creator<OccupationCode05> {
                override fun createFromParcel(src: Parcel): OccupationCode05 {
                    src.readInt()
                    return OccupationCode05
                }

                override fun newArray(size: Int): Array<OccupationCode05?> = arrayOfNulls(size)
            }
    }

    object OccupationCode06 : Occupation("06") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode06> =
            object : Parcelable.Creator<OccupationCode06> {
                override fun createFromParcel(src: Parcel): OccupationCode06 {
                    src.readInt()
                    return OccupationCode06
                }

                override fun newArray(size: Int): Array<OccupationCode06?> = arrayOfNulls(size)
            }
    }

    object OccupationCode07 : Occupation("07") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode07> =
            object : Parcelable.Creator<OccupationCode07> {
                override fun createFromParcel(src: Parcel): OccupationCode07 {
                    src.readInt()
                    return OccupationCode07
                }

                override fun newArray(size: Int): Array<OccupationCode07?> = arrayOfNulls(size)
            }
    }

    object OccupationCode08 : Occupation("08") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode08> =
            object : Parcelable.Creator<OccupationCode08> {
                override fun createFromParcel(src: Parcel): OccupationCode08 {
                    src.readInt()
                    return OccupationCode08
                }

                override fun newArray(size: Int): Array<OccupationCode08?> = arrayOfNulls(size)
            }
    }

    /**
     * Last fixed-code object; there is no "10" singleton because that code belongs to
     * OccupationOthers.
     */
    object OccupationCode09 : Occupation("09") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OccupationCode09> =
            object : Parcelable.Creator<OccupationCode09> {
                override fun createFromParcel(src: Parcel): OccupationCode09 {
                    src.readInt()
                    return OccupationCode09
                }

                override fun newArray(size: Int): Array<OccupationCode09?> = arrayOfNulls(size)
            }
    }

    // その他
    data class OccupationOthers(val occupation: String) : Occupation(OccupationOthers) {

        override fun describeContents(): Int = 0

        /**
         * Overrides the generated data-class string to print the short name Others.
         */
        override fun toString(): String = "Others(occupation=$occupation)"

        /**
         * Writes only the free text; the code "10" comes from the type and is not stored.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(occupation)

        /**
         * The companion object itself is the Marker passed to the superclass constructor, which
         * selects the Marker overload and so the fixed code.
         */
        companion object : Marker {
            @JvmField
            val CREATOR: Parcelable.Creator<OccupationOthers> =
                object : Parcelable.Creator<OccupationOthers> {
                    // The !! throws NullPointerException if the slot holds null, for example when
                    // a different type's writer produced the parcel.
                    override fun createFromParcel(src: Parcel): OccupationOthers =
                        OccupationOthers(src.readString()!!)

                    override fun newArray(size: Int): Array<OccupationOthers?> = arrayOfNulls(size)
                }
        }
    }
}
