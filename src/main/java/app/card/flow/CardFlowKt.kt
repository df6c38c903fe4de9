/*
 * Returns a graph configuration that installs the standard card states and then runs the optional
 * extension, which does nothing by default.
 */
package app.card.flow

import account.product.Product
import app.mycard.MyCard
import app.statemachine.StateMachine.GraphBuilder

fun <CARD : MyCard<*>, DETAIL : Product> cardFlow(
    extend: (GraphBuilder<MyCardState<CARD>, MyCardEvent>.() -> Unit) = NoOpCardConfig
): GraphBuilder<MyCardState<CARD>, MyCardEvent>.() -> Unit = CardFlowScope<CARD, DETAIL>(extend)
