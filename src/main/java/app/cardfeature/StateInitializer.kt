/*
 * Configures the initial state so that a ReloadAction moves it to LoadingState. No other action is
 * handled from the initial state.
 */
package app.cardfeature

import app.statemachine.StateMachine

object StateInitializer :
    (StateMachine.GraphBuilder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.InitialState>) -> Unit {
    override fun invoke(
        config: StateMachine.GraphBuilder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.InitialState>,
    ) {
        config.on<MyCardSettingsAction.ReloadAction> {
            // The current state, this, is passed as the from-state, as the transition handlers
            // pass theirs.
            config.transitionToState(this, MyCardSettingsState.LoadingState)
        }
    }
}
