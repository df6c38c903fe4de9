/*
 * Registers the transitions out of the loading state. Succeed goes to the success state with the
 * event's card info. Fail goes to the error state with the throwable and user name, the same
 * mapping the refresh error loading state uses.
 */
package app.card

import app.statemachine.StateMachine

internal object RegisterSecondaryHandlers : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.LoadingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.LoadingState>) {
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
