/*
 * Defines a keyed set of elements in which each Element is itself a one-element context, and
 * adding contexts together folds their elements in one at a time through PlusOperation.
 */
package app.context

interface CoroutineContext {

    fun <R> fold(initial: R, operation: (R, app.context.CoroutineContext.Element) -> R): R

    operator fun <E : Element> get(key: Key2<E>): E?

    fun minusKey(key: app.context.CoroutineContext.Key2<*>): CoroutineContext

    fun plus(context: CoroutineContext): CoroutineContext

    /**
     * A typed key lets get return the element as E without a cast at the call site.
     */
    interface Key2<E : Element>

    interface Element : CoroutineContext {

        val key: app.context.CoroutineContext.Key2<*>

        override fun <E : app.context.CoroutineContext.Element> get(key: app.context.CoroutineContext.Key2<E>): E? = ElementHelpers.getElementByKey(this, key)

        override fun <R> fold(initial: R, operation: (R, app.context.CoroutineContext.Element) -> R): R = ElementHelpers.foldElement(this, initial, operation)

        override fun minusKey(key: app.context.CoroutineContext.Key2<*>): CoroutineContext = ElementHelpers.minusElementKey(this, key)

        override fun plus(context: CoroutineContext): CoroutineContext = ElementHelpers.plusContext(this, context)

        object ElementHelpers {
            fun <R> foldElement(element: Element, initial: R, operation: (R, Element) -> R): R = operation(initial, element)

            // The unchecked cast is sound only if every element stored under a key has that key's
            // type.
            fun <E : Element> getElementByKey(element: Element, key: Key2<E>): E? = if (element.key == key) {
                element as E
            } else {
                null
            }

            fun minusElementKey(element: Element, key: app.context.CoroutineContext.Key2<*>): CoroutineContext = if (element.key == key) {
                EmptyContext
            } else {
                element
            }

            fun plusContext(element: Element, context: CoroutineContext): CoroutineContext = if (context === EmptyContext) {
                element
            } else {
                // Elements of the argument are added in fold order, so a later one replaces an
                // earlier one with the same key: a + Combined(b, a2), where a2 uses a's key and
                // nothing is scoped, gives Combined(b, a2).
                context.fold(element) { result: app.context.CoroutineContext, rhs: app.context.CoroutineContext.Element -> PlusOperation(result, rhs) }
            }
        }
    }
}
