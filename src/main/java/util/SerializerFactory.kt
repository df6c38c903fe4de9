package util

import android.content.Context

/**
 * Looks resources up by name.
 */
object SerializerFactory {
    /** The id of the string resource named [name], or null when the app has none. */
    fun getStringResId(context: Context, name: String): Int? =
        context.resources.getIdentifier(name, "string", context.packageName).takeIf { it != 0 }
}
