/*
 * Handles a save action in the error state by asking the error state's config builder for a
 * transition from the current state into the loading state.
 */
package app.cardfeature

import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder as StBlder

class ForwardHandler(private val handler: StBlder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.ErrorState>):(MyCardSettingsState.ErrorState, MyCardSettingsAction.SaveAction)->StateMachine.Transition<MyCardSettingsState> {
    override fun invoke(state: MyCardSettingsState.ErrorState,
                        action: MyCardSettingsAction.SaveAction) = handler.transitionToState(state,MyCardSettingsState.LoadingState)
}
