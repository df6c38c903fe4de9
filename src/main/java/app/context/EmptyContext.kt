/*
 * Context with no elements: get gives null, fold returns its initial value, minusKey keeps it and
 * plus returns the argument. Other context code compares against this single object with ===.
 */
package app.context

import java.io.Serializable

internal object EmptyContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext = this

    override operator fun plus(context: CoroutineContext): CoroutineContext = context

    override fun hashCode(): Int = 0

    override fun toString() = "EmptyCoroutineContext"

}
