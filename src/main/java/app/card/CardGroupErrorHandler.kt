/*
 * Handles a Fail event while an update is loading by moving to the reload error state. That state
 * keeps the event's throwable together with the user name and card info carried by the loading
 * state.
 */
package app.card

import app.statemachine.StateMachine

internal class CardGroupErrorHandler(private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.UpdateLoadingState>) : (CardState.ResultState.UpdateLoadingState, MyCardState.Fail) -> StateMachine.Transition<CardState> {
    override fun invoke(p1: CardState.ResultState.UpdateLoadingState, p2: MyCardState.Fail): StateMachine.Transition<CardState> {
        return with(builder) {
            p1.transitionTo(
                CardState.ResultState.ReloadErrorState(
                    p2.throwable,
                    p1.userName,
                    p1.myCardAndSMInfo
                )
            )
        }
    }
}
