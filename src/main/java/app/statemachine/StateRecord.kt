package app.statemachine

import app.context.f_2

class StateRecord<S : Any>(
    private val id: String,
    val flow: f_2,
    val state: S
) {
    /**
     * Equality and hash use id only; flow and state are ignored.
     */
    override fun equals(other: Any?) =
        (other as? StateRecord<*>)?.id?.let { it == id } ?: false

    override fun hashCode() = id.hashCode()
}
