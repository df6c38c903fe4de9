/*
 * Exposes OkHttp headers through Ktor's Headers interface. Single-name lookups go straight to the
 * wrapped headers. names and entries build new case-insensitive sorted collections on each call.
 */
package net.misarex.bridge

import io.ktor.http.Headers
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet

class OkHttpHeaders internal constructor(private val headers: okhttp3.Headers) : Headers {
    override fun names(): Set<String> {
        // Case-insensitive ordering merges names that differ only in case, such as Accept and
        // accept, into one element.
        val result = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0..<headers.size) {
            result.add(headers.name(i))
        }
        return Collections.unmodifiableSet(result)
    }

    override fun getAll(name: String): List<String>? {
        // Turns OkHttp's empty list for a missing name into null.
        return headers.values(name).takeIf(List<String>::isNotEmpty)
    }

    // Names are lower-cased and grouped case-insensitively.
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val map = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0..<headers.size) {
            val name = headers.name(i).lowercase(Locale.US)

            map.getOrPut(name) { ArrayList(2) }
                .add(headers.value(i))
        }
        return map.entries
    }

    override val caseInsensitiveName: Boolean = true

    override fun isEmpty(): Boolean = headers.size == 0
}
