/*
 * Handles a Succeed event while an update is loading by moving to the success state. It keeps the
 * loading state's user name but takes the newly delivered card and state-machine info from the
 * event.
 */
package app.card

import app.statemachine.StateMachine

internal class CardGroupEventHandler(private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.UpdateLoadingState>): (CardState.ResultState.UpdateLoadingState, MyCardState.Succeed) -> StateMachine.Transition<CardState> {
    override fun invoke(p1: CardState.ResultState.UpdateLoadingState, p2: MyCardState.Succeed): StateMachine.Transition<CardState> {
        return with(builder) {
            p1.transitionTo(CardState.ResultState.SuccessState(p1.userName, p2.myCardAndSMInfo))
        }
    }
}
