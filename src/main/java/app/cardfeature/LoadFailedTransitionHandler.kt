/*
 * Handles a Fail action while loading by moving from the loading state to an ErrorState that
 * carries the action's throwable. The actual transition is built by the state-config builder given
 * at construction, so one instance belongs to one loading-state configuration.
 */
package app.cardfeature

import app.statemachine.StateMachine

class LoadFailedTransitionHandler(
    private val scope: StateMachine.GraphBuilder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.LoadingState>
) : (MyCardSettingsState.LoadingState, MyCardSettingsAction.Fail) -> StateMachine.Transition<MyCardSettingsState> {
    override fun invoke(
        loading: MyCardSettingsState.LoadingState,
        action: MyCardSettingsAction.Fail,
    ): StateMachine.Transition<MyCardSettingsState> {
        return scope.transitionToState(
            loading, MyCardSettingsState.ErrorState(action.throwable)
        )
    }
}
