/*
 * Registers the refresh loading state's transitions. Succeed leads to the success state, and Fail
 * leads to the refresh error state, which holds the throwable with the loading state's user name
 * and card info.
 */
package app.card

import app.statemachine.StateMachine

internal object RegisterCardDetailErrorHandlers : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.RefreshLoadingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.RefreshLoadingState>) {
        with(builder) {
            // This destructured myCardAndSMInfo is the event's and shadows the state's own, so the
            // success state gets the newly loaded info.
            on<MyCardState.Succeed> { (myCardAndSMInfo) ->
                transitionTo(CardState.ResultState.SuccessState(userName, myCardAndSMInfo))
            }

            on<MyCardState.Fail> { (throwable) ->
                transitionTo(CardState.ResultState.RefreshErrorState(throwable, userName, myCardAndSMInfo))
            }
        }
    }
}
