@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jp.co.qualatro.rgra.feature.settings.top

/** The standard library's switch for this (its own copy is internal and gone from Kotlin 2). */
private val brittleContainsOptimizationEnabled =
    System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll").toBoolean()

fun <T> Iterable<T>.toCollectionIfNeeded(other: Iterable<T>): Collection<T> {
    if (this is Set) return this
    if (this is Collection) {
        // With fewer than two lookups, building a hash set costs more than it saves.
        if (other is Collection && other.size < 2) return this
        // only larger array lists are turned into a hash set
        return if (brittleContainsOptimizationEnabled && this.size > 2 && this is ArrayList<*>) toHashSet() else this
    }
    // Other iterables are always copied, so they are read only once.
    return if (brittleContainsOptimizationEnabled) toHashSet() else toList()
}
