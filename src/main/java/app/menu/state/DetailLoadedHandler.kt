/*
 * Moves Reloading to Stable when a Loaded event arrives.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * Reloading → Stable。
 */
class DetailLoadedHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.Reloading>,
) : Function2<
        MyPageState.LoadedState.Reloading,
        MenuUiState.MenuContent.Loaded,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.Reloading,
        action: MenuUiState.MenuContent.Loaded,
    ): StateMachine.Transition<MyPageState> {
        // The new Stable takes its info from the event alone; the info held in Reloading is
        // discarded, so the fresh result fully replaces it.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.Stable(action.info),
        )
    }
}
