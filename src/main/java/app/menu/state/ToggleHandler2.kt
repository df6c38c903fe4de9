/*
 * Retries after a refresh failure: a Refreshing event in RefreshError moves back to
 * RefreshLoading.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * RefreshError → RefreshLoading。
 */
class ToggleHandler2(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshError>,
) : Function2<
        MyPageState.LoadedState.RefreshError,
        MenuUiState.MenuContent.Refreshing,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.RefreshError,
        action: MenuUiState.MenuContent.Refreshing,
    ): StateMachine.Transition<MyPageState> {
        // Only the info is carried over, so the old throwable is dropped, and PageEventReducer's
        // routes then apply to the retry.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.RefreshLoading(state.info),
        )
    }
}
