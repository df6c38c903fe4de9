/*
 * Stores a context of several elements as a left-leaning chain in which each node holds one
 * element and the rest of the context on its left, ending in a single Element. Lookups and
 * removals walk from the outer node inward, while fold visits the innermost element first.
 * Additions go through PlusOperation, which keeps keys unique.
 */
package app.context

import java.io.Serializable

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    private fun depth(): Int {
        // Starts at 2 because a node has its own element plus at least one on its left, so
        // Combined(Combined(a, b), c) gives 3.
        var count = 2
        var cur = left as? CombinedContext

        while (cur != null) {
            count++
            cur = cur.left as? CombinedContext
        }

        return count
    }

    /**
     * Equal when the other chain has the same size and holds an equal element under each of this
     * chain's keys, whatever the order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val d1 = other as? CombinedContext
        var matchesAll = false

        if (d1 != null) {

            if (d1.depth() == depth()) {

                var curr: app.context.CombinedContext? = this

                while (curr != null) {

                    val others = d1[curr.element.key]

                    matchesAll = others == curr.element

                    if (!matchesAll) break

                    val lft = curr.left
                    curr = lft as? app.context.CombinedContext
                    if (curr == null) {
                        // The innermost left is always a single Element, because minusKey and
                        // PlusOperation never build a node over EmptyContext.
                        val left = lft as CoroutineContext.Element
                        val others1 = d1[left.key]
                        matchesAll = others1 == left
                        break
                    }
                }

                if (matchesAll) return true
            }
        }

        return false
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key2<E>): E? {
        var cur: CombinedContext? = this

        while (true) {
            val element = cur!!.element[key]

            if (element != null) return element

            val right = cur.left

            if (right is CombinedContext) {
                cur = right
            } else {
                return right[key]
            }
        }
    }

    /**
     * A plain sum, so it ignores element order just as equals does.
     */
    override fun hashCode() = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key2<*>): CoroutineContext = if (element[key] != null) left else {

        val context = left.minusKey(key)

        // Returning the same instance when nothing was removed lets callers detect that case with
        // ===.
        if (context === left) {
            this
        } else if (context === EmptyContext) {
            element
        } else {
            app.context.CombinedContext(context, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyContext) {
        this
    } else {
        context.fold(this) { result: CoroutineContext, rhs: CoroutineContext.Element -> PlusOperation(result, rhs) }
    }

    override fun toString() = "[${fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" }}]"

}
