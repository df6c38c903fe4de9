/*
 * Gives ErrorState a single registered event, Empty, which rebuilds LoadingState from the card
 * hash and the previous card id.
 */
package accountsettings

import app.statemachine.StateMachine

object ErrorStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ErrorState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ErrorState>
    ) {
        // Empty moves back to LoadingState. findSideEffect maps Empty to Reload, so the fetch is
        // retried.
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Empty::class)) { event -> val state = this
            // Only myCardHash and previousMyCardId reach LoadingState. Nothing else the error
            // state holds is carried over.
            stateBuilder.transitionToState(
                state,
                MyCardState.LoadingState(
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId
                )
            )
        }
    }
}
