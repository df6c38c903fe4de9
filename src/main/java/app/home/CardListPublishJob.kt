/*
 * Sends the state machines of the current card list on the retry flow, paired with -1. The state
 * must be a ResultState, or the cast throws.
 */
package app.home

import app.card.MyCardListState.ResultState
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel

suspend fun cardListPublishJob(model: HomeViewModel) {
    val myCardsAndStateMachines = (model.currentState.state as ResultState).myCardAndSMInfo.second

    val pair = myCardsAndStateMachines
        .map { it.stateMachine }

    model.retryFlow.emit(pair to -1)
}
