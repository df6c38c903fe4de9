/*
 * Collects states under an id.
 */
package app.statemachine

class StateMachineArg<S : Any>(private val id: String) {
    /**
     * Duplicates collapse, and mutableSetOf keeps insertion order, so first() gives the earliest
     * added state or null when empty.
     */
    private val states = mutableSetOf<S>()

    fun first(): S? = states.firstOrNull()

    fun add(state: S): StateMachineArg<S> {
        states.add(state)
        return this
    }

    /**
     * Two args with equal ids are equal even when their collected states differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateMachineArg<*>) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "StateMachineArg(id=$id)"
    }
}
