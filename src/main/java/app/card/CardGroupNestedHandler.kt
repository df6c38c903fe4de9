/*
 * Handles an UpdRecommendFail event while an update is loading by moving to the update-recommend
 * error state. That state records the event's throwable and request together with the loading
 * state's user name and card info.
 */
package app.card

import app.statemachine.StateMachine

internal class CardGroupNestedHandler(private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.UpdateLoadingState>) : (CardState.ResultState.UpdateLoadingState, MyCardState.UpdRecommendFail) -> StateMachine.Transition<CardState> {
    override fun invoke(p1: CardState.ResultState.UpdateLoadingState, p2: MyCardState.UpdRecommendFail): StateMachine.Transition<CardState> {
        return with(builder) {
            p1.transitionTo(CardState.ResultState.UpdateRecommendErrorState( p2.throwable, p2.request, p1.userName, p1.myCardAndSMInfo))
        }
    }
}
