/*
 * Registers a transition on the ResultState config. A SwapMyCardInfo event moves to the update
 * loading state, which carries over the current user name and card info unchanged.
 */
package app.card

import app.statemachine.StateMachine

internal object RegisterCardDetailsHandler : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState>) {
        builder.apply {
            on<MyCardState.SwapMyCardInfo> {
                transitionTo(
                    CardState.ResultState.UpdateLoadingState(
                        userName,
                        myCardAndSMInfo
                    )
                )
            }
        }
    }
}
