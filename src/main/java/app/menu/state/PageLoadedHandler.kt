/*
 * Moves RefreshLoading to Stable on a Loaded event.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * RefreshLoading → Stable。
 */
class PageLoadedHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshLoading>,
) : Function2<
        MyPageState.LoadedState.RefreshLoading,
        MenuUiState.MenuContent.Loaded,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.RefreshLoading,
        action: MenuUiState.MenuContent.Loaded,
    ): StateMachine.Transition<MyPageState> {
        // Stable is built only from the event's info, so the refreshed data replaces what
        // RefreshLoading held; the transition goes through the builder given at construction.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.Stable(action.info),
        )
    }
}
