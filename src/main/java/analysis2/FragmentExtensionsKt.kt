/*
 * Shared top-level helpers for the analysis screens: a lazily formatted state check, Content-Type
 * lookup on Ktor messages and builders, fragment and NavController lookup by walking the view and
 * fragment trees, fragment-result wiring through the parent fragment manager, sorted header lines
 * for logging, and a time zone conversion. Lookups either return a value or throw
 * IllegalStateException.
 */
@file:JvmName("FragmentExtensionsKt")
package analysis2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.R
import androidx.navigation.fragment.NavHostFragment
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import java.time.DateTimeException
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinLocalDateTime
import logging.EntryKeyComparator

/** Throws an [IllegalStateException] with the formatted message when [expression] is false. */
fun checkState(expression: Boolean, template: String, vararg args: Any?) {
    // The message is formatted only when the check fails, so a passing check does no formatting
    // work.
    if (!expression) {
        throw IllegalStateException(String.format(template, *args))
    }
}

/**
 * Null when the header is absent; otherwise the raw header value is parsed.
 */
val HttpMessage.contentType: ContentType?
    get() = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }

/**
 * The same lookup on a builder, so the type can be read before the message is built.
 */
val HttpMessageBuilder.contentType: ContentType?
    get() = headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }

/** Walks up the view hierarchy until a view tagged with its fragment is found. */
val View.containingFragment: Fragment
    get() {
        var current: View? = this
        while (current != null) {
            // The fragment manager tags a fragment's root view with this id, so the first tagged
            // ancestor is the nearest owning fragment.
            val fragment = current.getTag(androidx.fragment.R.id.fragment_container_view_tag) as? Fragment
            if (fragment != null) {
                return fragment
            }
            // The walk ends when the parent is not a View, which is the top of the hierarchy, and
            // then the throw below runs.
            current = current.parent as? View
        }
        throw IllegalStateException("View $this does not have a Fragment set")
    }

val Fragment.navController: NavController
    get() {
        // The search goes outward: a NavHostFragment in the ancestor chain, or the primary
        // navigation fragment at each level, then the view's NavController, then a dialog's
        // window.
        var current: Fragment? = this
        while (current != null) {
            if (current is NavHostFragment) {
                return current.navController
            }
            // This catches a NavHostFragment that is the primary fragment of the same manager
            // rather than an ancestor.
            val primaryNavHostFragment = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavHostFragment is NavHostFragment) {
                return primaryNavHostFragment.navController
            }
            current = current.parentFragment
        }
        val parentView = view
        if (parentView != null) {
            return Navigation.findNavController(parentView)
        }
        // A dialog's content sits in its own window, so the dialog's decor view is searched; no
        // dialog or window means failure.
        val dialogWindowView = (this as? DialogFragment)?.dialog?.window?.decorView
            ?: throw IllegalStateException("Fragment $this does not have a NavController set")
        return Navigation.findNavController(dialogWindowView)
    }

fun Fragment.findNavController(): NavController = navController

/**
 * Both functions would compile to a static findNavController(Fragment) in this file class, so this
 * one needs a distinct JVM name.
 */
@JvmName("findNavControllerOf")
fun findNavController(fragment: Fragment): NavController = fragment.navController

/**
 * Coroutine cancellation uses this exception type, which lets callers tell a cancelled job from a
 * real failure.
 */
fun isCancellation(throwable: Throwable): Boolean = throwable is CancellationException

fun Appendable.appendHeader(key: String, value: String) {
    // For example, ("Accept", "a; b") writes "-> Accept: a; b" followed by a line break.
    append("-> $key: $value").appendLine()
}

fun Appendable.appendHeaders(headers: Set<Map.Entry<String, List<String>>>) {
    // Sorting first makes the log order independent of the set's iteration order. Several values
    // are joined, so [a, b] becomes "a; b".
    headers.sortedWith(EntryKeyComparator()).forEach { entry ->
        appendHeader(
            entry.key,
            entry.value.joinToString("; ")
        )
    }
}

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    // Only listeners registered on this same parent manager receive the result.
    parentFragmentManager.setFragmentResult(requestKey, result)
}

fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: (String, Bundle) -> Unit
) {
    // With this fragment as lifecycle owner, results arrive only while it is at least STARTED, and
    // the listener is removed when it is destroyed.
    parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle ->
        listener(key, bundle)
    }
}

fun Instant.toLocalDateTime(timeZone: TimeZone): kotlinx.datetime.LocalDateTime =
    try {
        // The conversion uses the zone's rules; for example, 12:00Z in Asia/Tokyo becomes 21:00. A
        // DateTimeException for an out-of-range instant is rethrown as the kotlinx type.
        LocalDateTime.ofInstant(toJavaInstant(), timeZone.toJavaZoneId()).toKotlinLocalDateTime()
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }

/** Maps 0..4 to 1..5; any other value maps to 0. */
fun toOneBasedIndex(index: Int): Int =
    when (index) {
        // A valid index never yields 0, so 0 marks out-of-range input such as -1 or 5.
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
    }
