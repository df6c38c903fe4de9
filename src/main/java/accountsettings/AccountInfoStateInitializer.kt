package accountsettings

import app.statemachine.StateMachine

object AccountInfoStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateBuilder<MyCardState.LoadingState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateBuilder<MyCardState.LoadingState>
    ) {
        // The fetched limits become the SuccessState's myCardInfo. myCardHash and previousMyCardId
        // are carried through every state.
        stateBuilder.on(AccountSettingsState.Succeed::class) { state, event ->
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.SuccessState(
                    myCardInfo = event.accountInfo,
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId
                )
            )
        }

        // A failed fetch lands in ErrorState. ErrorState is left through Empty, which also
        // triggers a new fetch.
        stateBuilder.on(AccountSettingsState.Fail::class) { state, event ->
            stateBuilder.transitionToState(
                state,
                MyCardState.ErrorState(
                    throwable = event.throwable,
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId
                )
            )
        }
    }
}
