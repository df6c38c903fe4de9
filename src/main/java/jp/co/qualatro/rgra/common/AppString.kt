/*
 * Models user-visible text that can travel as a Parcelable before it becomes a string: fixed text,
 * a resource id with format arguments, a joined list of other values, the empty string, or a
 * resource looked up by name. Callers keep the value and call resolve once a Context is at hand;
 * only the id and name forms need one and throw on null. The variants holding arrays define
 * equals, hashCode and toString by array content, so instances with equal arrays compare equal.
 */
package jp.co.qualatro.rgra.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import util.SerializerFactory

sealed class AppString : Parcelable {

    /**
     * Returns the text, or throws IllegalArgumentException when the variant needs a context and
     * gets null.
     */
    abstract fun resolve(context: Context?): String

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class StringVal(val value: String) : AppString() {
        override fun resolve(context: Context?): String {
            return value
        }
    }

    @Parcelize
    class StringId(val id: Int, val params: Array<@RawValue Any?>) :
        AppString() {
        override fun resolve(context: Context?): String {
            // params are spread as format arguments to getString; with params [3], a resource "%d
            // items" gives "3 items".
            return context?.getString(id, *params) ?: throw IllegalArgumentException("ID needs context")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as StringId

            if (id != other.id) return false
            if (!params.contentEquals(other.params)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            // Hashing the array by content keeps hashCode consistent with the content-based
            // equals.
            result = 31 * result + params.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "StringId(id=$id, params=${params.contentToString()})"
        }
    }

    @Parcelize
    class StringConcat(
        val separator: String,
        val pieces: Array<AppString>
    ) : AppString() {

        override fun resolve(context: Context?): String {
            // Every piece resolves with the same context. If any piece is a StringId or
            // StringResName, a null context throws. For example, separator ", " with pieces "a"
            // and "b" gives "a, b".
            return pieces.joinToString(separator) { it.resolve(context) }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as StringConcat

            if (separator != other.separator) return false
            if (!pieces.contentEquals(other.pieces)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = separator.hashCode()
            result = 31 * result + pieces.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "StringConcat(separator=$separator, pieces=${pieces.contentToString()})"
        }
    }

    @SuppressLint("ParcelCreator")
    @Parcelize
    object EmptyString : AppString() {
        override fun resolve(context: Context?): String {
            return ""
        }
    }

    @Parcelize
    data class StringResName(
        val resName: String
    ) : AppString() {
            override fun resolve(context: Context?): String {
                if (context == null) throw IllegalArgumentException("ResName needs context")
                return context.run {
                    // The id is found by name through SerializerFactory; if none comes back, the
                    // result is an empty string rather than an error.
                    SerializerFactory.getStringResId(this, resName)?.let { getString(it.toInt()) }
                }.orEmpty()
            }
        }

}
