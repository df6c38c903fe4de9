/*
 * Registers the transitions out of the refresh error loading state. Succeed moves to the success
 * state with the event's card info. Fail moves to the plain error state, which keeps only the
 * throwable and user name and drops the card info.
 */
package app.card

import app.statemachine.StateMachine

/**
 * Transitions of [CardState.LoadingState]: loaded card info leads to
 * [CardState.ResultState.SuccessState], a failure to [CardState.ErrorState].
 */
internal object RegisterDataAndErrorHandlers : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.RefreshErrorLoadingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.RefreshErrorLoadingState>) {
        with(builder) {
            on<MyCardState.Succeed> { (myCardAndSMInfo) ->
                transitionTo(CardState.ResultState.SuccessState(userName, myCardAndSMInfo))
            }

            on<MyCardState.Fail> { (throwable) ->
                transitionTo(CardState.ErrorState(throwable, userName))
            }
        }
    }
}
