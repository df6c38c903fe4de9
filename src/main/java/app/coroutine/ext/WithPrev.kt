/*
 * Pairs a current value with its previous one, which may be null.
 */
package app.coroutine.ext

data class WithPrev<T>(val prev: T?, val current: T)
