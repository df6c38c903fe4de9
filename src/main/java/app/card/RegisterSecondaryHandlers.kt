package app.card

import app.statemachine.StateMachine

/**
 * Same outcomes as a first load: success goes to SuccessState, and failure to ErrorState with only
 * the throwable and userName.
 */
internal object RegisterSecondaryHandlers : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ReloadingState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ReloadingState>) {
        with(builder) {
            on<MyCardState.Succeed> { (myCardAndSMInfo) ->
                transitionToState(CardState.ResultState.SuccessState(userName, myCardAndSMInfo))
            }

            on<MyCardState.Fail> { (throwable) ->
                transitionToState(CardState.ErrorState(throwable, userName))
            }
        }
    }
}
