/*
 * Immutable item state that wraps one card's state machine state.
 */
package app.mycard.ui

import app.card.flow.MyCardState
import app.mycard.MyCard
import widget.binding.StatefulItem

data class MyCardItemState<C : MyCard<*>>(
    val smState: MyCardState<C>
) : StatefulItem.ItemState
