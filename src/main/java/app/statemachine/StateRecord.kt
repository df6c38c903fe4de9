/*
 * Pairs an optional state with a coroutine context, and equality and hash use only the id.
 */
package app.statemachine

import kotlin.coroutines.CoroutineContext

class StateRecord<S : Any>(
    private val id: String,
    val flow: CoroutineContext,
    val state: S?
) {
    override fun equals(other: Any?) =
        (other as? StateRecord<*>)?.id?.let { it == id } ?: false

    override fun hashCode() = id.hashCode()
}
