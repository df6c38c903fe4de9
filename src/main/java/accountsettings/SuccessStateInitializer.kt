/*
 * Wires transitions out of SuccessState, where account info has loaded and no account has been
 * picked yet. SelectAccount moves to SelectedState with the chosen account's branch and account
 * numbers. Dismissed is registered only when the machine's initial state is NoneState.
 */
package accountsettings

import app.statemachine.StateMachine
import app.statemachine.StateMachineArg

class SuccessStateInitializer(
    private val stateProvider: StateMachineArg<MyCardState>
) : (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.SuccessState>) -> Unit {

    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.ResultState.SuccessState>
    ) {
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.SelectAccount::class)) { event -> val state = this
            val accountItem = event.account
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.DetailState.SelectedState(
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId,
                    branchNo = accountItem.accountBranchNo,
                    accountNo = accountItem.accountNo,
                    selectionId = java.util.UUID.randomUUID().toString(),
                )
            )
        }

        // With any other initial state, a Dismissed event in SuccessState has no handler from this
        // initializer.
        if (stateProvider.first() is MyCardState.NoneState) {
            stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Dismissed::class)) { event -> val state = this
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
