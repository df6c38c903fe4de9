/*
 * Key for an element subtype that also matches the subtype's base key.
 */
package app.context

abstract class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key2<B>,
    private val safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key2<E> {
    /**
     * Nested keys resolve to the root base of the chain.
     */
    private val topKey: CoroutineContext.Key2<*> = if (baseKey is ElementKey<*, *>) {
        baseKey.topKey
    } else {
        baseKey
    }

    fun matches(key: CoroutineContext.Key2<*>) = key === this || topKey === key

    fun cast(element: CoroutineContext.Element) = safeCast(element)
}
