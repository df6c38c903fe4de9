package app.card

import app.statemachine.StateMachine

/**
 * After a failed refresh the shown cards stay: Active refreshes again, Inactive gives up and shows
 * them as they were.
 */
internal object ReadyStateBindingsInstaller : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.RefreshErrorState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.RefreshErrorState>) {
        with(builder) {
            on<MyCardState.Active> {
                transitionTo(CardState.ResultState.RefreshLoadingState(userName, myCardAndSMInfo))
            }
            on<MyCardState.Inactive> {
                transitionTo(CardState.ResultState.SuccessState(userName, myCardAndSMInfo))
            }
        }
    }
}
