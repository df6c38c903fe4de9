/*
 * Wraps a post code string as a Parcelable value object whose equality and hash depend on the
 * string alone. The companion pairs the type with SevenProvider as a ValidKey, holds a pattern of
 * one or more digits, and exposes the CREATOR that Android uses to rebuild instances.
 */
package app.address

import android.os.Parcel
import android.os.Parcelable
import app.validation.Dto
import app.validation.ValidKey

class PostCode(
    val value: String
) : Parcelable, Dto {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostCode) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "PostCode(value=$value)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object ThisIsCompanion : ValidKey<PostCode, SevenProvider> {

        val regex = Regex("[0-9]+")

        @JvmField
        val CREATOR: Parcelable.Creator<PostCode> = PostCodeCreator()
    }

    class PostCodeCreator : Parcelable.Creator<PostCode> {
        /**
         * The non-null assertion holds because writeToParcel writes the non-null value as the only
         * entry.
         */
        override fun createFromParcel(parcel: Parcel) = PostCode(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<PostCode>(size)
    }
}
