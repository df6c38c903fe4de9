/*
 * Abstract base Element that takes its key through the constructor and sends fold, get, minusKey
 * and plus to the shared single-element helpers, so subclasses only supply the key.
 */
package app.context

import app.context.CoroutineContext.Element.ElementHelpers

abstract class ContextElement(
    override val key: CoroutineContext.Key2<*>
) : CoroutineContext.Element {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = ElementHelpers.foldElement(this, initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? = ElementHelpers.getElementByKey(this, key)

    override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext = ElementHelpers.minusElementKey(this, key)

    override fun plus(context: CoroutineContext): CoroutineContext = ElementHelpers.plusContext(this, context)
}
