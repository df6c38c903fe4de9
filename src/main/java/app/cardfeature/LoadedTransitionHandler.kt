/*
 * Handles a Succeed action while loading by moving from the loading state to a Success state
 * holding the fetched card types. The transition is built through the loading state's config
 * builder passed in at construction, the same pattern the failure handler uses.
 */
package app.cardfeature

import app.statemachine.StateMachine

class LoadedTransitionHandler(
    private val scope: StateMachine.GraphBuilder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.LoadingState>
) : (MyCardSettingsState.LoadingState, MyCardSettingsAction.Succeed) -> StateMachine.Transition<MyCardSettingsState> {
    override fun invoke(
        loading: MyCardSettingsState.LoadingState,
        action: MyCardSettingsAction.Succeed,
    ): StateMachine.Transition<MyCardSettingsState> {
        val optionalMyCardTypes = action.optionalMyCardTypes
        return scope.transitionToState(
            loading, MyCardSettingsState.Success(optionalMyCardTypes)
        )
    }
}
