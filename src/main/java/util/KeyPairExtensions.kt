/*
 * Base64 text without line breaks, and a put that drops the value it replaced.
 */
package util

import android.util.Base64

/** Base64 without line breaks. */
fun ByteArray.convertToBase64String(): String = Base64.encodeToString(this, Base64.NO_WRAP)

fun <K, V> HashMap<K, V>.putEntry(key: K, value: V) {
    put(key, value)
}
