/*
 * Wires the two outcomes of the initial account load. A Succeed event moves to SuccessState with
 * the account info from the event, and a Fail event moves to ErrorState with its throwable. Both
 * keep myCardHash and previousMyCardId, the only fields copied forward at this stage.
 */
package accountsettings

import app.statemachine.StateMachine

object LoadingStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.LoadingState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.LoadingState>
    ) {
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Succeed::class)) { event -> val state = this
            stateBuilder.transitionToState(
                state,
                MyCardState.ResultState.SuccessState(
                    accountInfo = event.accountInfo,
                    myCardHash = state.myCardHash,
                    previousMyCardId = state.previousMyCardId
                )
            )
        }

        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Fail::class)) { event -> val state = this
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
