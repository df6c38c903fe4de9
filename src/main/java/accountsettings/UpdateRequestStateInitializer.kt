package accountsettings

import app.statemachine.StateMachine
import app.statemachine.StateMachineArg

class UpdateRequestStateInitializer(
    private val stateProvider: StateMachineArg<MyCardState>
) : (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateBuilder<MyCardState.ResultState.SuccessState>) -> Unit {

    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateBuilder<MyCardState.ResultState.SuccessState>
    ) {
        // Selecting an account starts the detail flow with that account's branch and account
        // numbers.
        stateBuilder.on(AccountSettingsState.SelectAccount::class) { state, event ->
            val accountItem = event.account
            // A fresh random UUID gives each pick a distinct selectionId, even when the same
            // account is picked again.
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.DetailState.SelectedState(
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId,
                    branchNo = accountItem.branchNo,
                    accountNo = accountItem.accountNo,
                    selectionId = java.util.UUID.randomUUID().toString(),
                )
            )
        }

        // This is checked once, when this initializer runs, not for each event. Dismissed is
        // handled only if the provider held NoneState at that moment.
        if (stateProvider.state is MyCardState.NoneState) {
            stateBuilder.on(AccountSettingsState.Dismissed::class) { state, event ->
                stateBuilder.transitionToState(
                    state,
                    MyCardState.NoneState(
                        myCardHash = state.myCardHash,
                        previousMyCardId = state.previousMyCardId
                    )
                )
            }
        }
    }
}
