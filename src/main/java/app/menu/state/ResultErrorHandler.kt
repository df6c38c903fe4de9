/*
 * Turns a Failed event during NoticeLoading into RefreshError, the same error state a failed
 * refresh reaches.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * NoticeLoading → RefreshError。
 */
class ResultErrorHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.NoticeLoading>,
) : Function2<
        MyPageState.LoadedState.NoticeLoading,
        MenuUiState.Failed,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.NoticeLoading,
        action: MenuUiState.Failed,
    ): StateMachine.Transition<MyPageState> {
        // The info kept is NoticeLoading's; if that state was entered through SubmitHandler, its
        // unread count is already 0.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.RefreshError(action.throwable, state.info),
        )
    }
}
