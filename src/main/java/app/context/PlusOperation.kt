package app.context

internal object PlusOperation {

    // Adds the element to the context, keeping a scoped element outermost so it is found first.
    operator fun invoke(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {

        // Dropping the same key first makes the new element replace any existing one.
        val withScopedElement = context.minusKey(element.key)

        if (withScopedElement === EmptyContext) return element

        val scopedElement = withScopedElement[ScopedElement.ScopedElementKey]
            ?: return CombinedContext(withScopedElement, element)

        val rest = withScopedElement.minusKey(ScopedElement.ScopedElementKey)

        return if (rest === EmptyContext) {
            // The scoped element goes last, so get on the result finds it first.
            CombinedContext(element, scopedElement)
        } else {
            CombinedContext(CombinedContext(rest, element), scopedElement)
        }
    }
}
