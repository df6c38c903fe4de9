package widget.binding

/**
 * ItemState is a marker type. States are compared with != and are recognised as bind payloads.
 */
interface StatefulItem<S : StatefulItem.ItemState> {
    interface ItemState {

    }

    val variableValues: Array<Any?>

    val id: Long

    val state: S

    fun computeChange(other: S): S?

    fun applyState(state: S)
}
