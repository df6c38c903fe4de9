/*
 * Logs the card's class name and id for a state machine, then initializes it, logging first.
 */
package app.home

import app.card.flow.MyCardStateMachine
import logging.Logger

suspend fun initializedLogJob(stateMachine: MyCardStateMachine<*, *>) {
    val message = "HomeViewModel: ${stateMachine.state.card::class.java.simpleName}【id: ${stateMachine.state.card.id}】initialized !"
    Logger.instance.log(message)
    stateMachine.initialize()
}
