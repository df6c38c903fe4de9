/*
 * An Idle event moves NoneState to LoadingState.
 */
package accountsettings

import app.statemachine.StateMachine

object NoneStateInitializer :
    (StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.NoneState>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine.GraphBuilder<MyCardState, AccountSettingsState>.StateConfigBuilder<MyCardState.NoneState>
    ) {
        stateBuilder.on(StateMachine.Matcher(AccountSettingsState.Idle::class)) { event -> val state = this
            // Both values come from the current state, which is the block's receiver, so the Idle
            // event itself is never read.
            stateBuilder.transitionToState(state, MyCardState.LoadingState(state.myCardHash, state.previousMyCardId))
        }
    }
}
