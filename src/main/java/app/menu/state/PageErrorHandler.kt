/*
 * Turns a Failed event in RefreshLoading into RefreshError, keeping the info RefreshLoading held
 * alongside the event's throwable.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * RefreshLoading → RefreshError。
 */
class PageErrorHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshLoading>,
) : Function2<
        MyPageState.LoadedState.RefreshLoading,
        MenuUiState.Failed,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.RefreshLoading,
        action: MenuUiState.Failed,
    ): StateMachine.Transition<MyPageState> {
        // Keeping info lets ToggleHandler2 go back to RefreshLoading, or SubmitHandler on to
        // NoticeLoading, with the same data.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.RefreshError(action.throwable, state.info),
        )
    }
}
