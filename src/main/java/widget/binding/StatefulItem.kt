package widget.binding

/**
 * State2 is a marker type. States are compared with != and are recognised as bind payloads.
 */
interface StatefulItem<S : StatefulItem.State2> {
    interface State2 {

    }

    val variableValues: Array<Any?>

    val id: Long

    val state: S

    fun computeChange(other: S): S?

    fun applyState(state: S)
}
