package accountsettings

import app.statemachine.StateMachine

object LoadingStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateBuilder<MyCardState.NoneState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateBuilder<MyCardState.NoneState>
    ) {
        // Idle moves to LoadingState. findSideEffect also turns Idle into Reload, which starts the
        // fetch.
        stateBuilder.on(AccountSettingsState.Idle::class) { state, event ->
            stateBuilder.transitionToState(state, MyCardState.LoadingState(state.myCardHash, state.previousMyCardId))
        }
    }
}
