/*
 * Element that can update thread state for a continuation and wrap that continuation. It is found
 * through its companion key or through any ElementKey whose base it matches, and PlusOperation
 * keeps it outermost.
 */
package app.context

interface ScopedElement : CoroutineContext.Element {

    fun updateThreadContext(continuation: app.context.ContextContinuation<*>)

    fun <T> interceptContinuation(continuation: app.context.ContextContinuation<T>): app.context.ContextContinuation<T>

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? = ScopedElementHelpers.getPolymorphicElement(this, key)

    override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext = ScopedElementHelpers.minusPolymorphicKey(this, key)

    companion object ScopedElementKey : CoroutineContext.Key2<ScopedElement>

    object ScopedElementHelpers {
        // An ElementKey must match this element's key, either directly or through its top key, and
        // must cast the element; a plain key matches only ScopedElementKey, not the element's own
        // key.
        fun <E : CoroutineContext.Element> getPolymorphicElement(scopedElement: ScopedElement, key: CoroutineContext.Key2<E>): E? = if (key is ElementKey<*, *>) {
            if (key.matches(scopedElement.key)) key.cast(scopedElement) as? E else null
        } else if (ScopedElement.ScopedElementKey === key) {
            scopedElement as E
        } else {
            null
        }

        fun minusPolymorphicKey(scopedElement: ScopedElement, key: CoroutineContext.Key2<*>): CoroutineContext = if (key is ElementKey<*, *>) {
            // Removes the element only under the same test that get uses.
            if (key.matches(scopedElement.key) && key.cast(scopedElement) != null) EmptyContext else scopedElement
        } else {
            if (ScopedElement.ScopedElementKey === key) EmptyContext else scopedElement
        }
    }
}
