/*
 * Holds a current value paired with an optional previous one.
 */
package app.async2

data class WithPrev<T>(
    val prev: T?,
    val current: T,
)
