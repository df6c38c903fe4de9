/*
 * Pairs a card state machine with a flag saying whether it needs initializing.
 */
package app.card

import app.card.flow.MyCardStateMachine

data class MyCardStateMachineInfo(
    val stateMachine: MyCardStateMachine<*, *>,
    val needInit: Boolean
)
