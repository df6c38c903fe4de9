/*
 * Leaves RefreshError for NoticeLoading when a Cleared event arrives.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * RefreshError → NoticeLoading。
 */
class SubmitHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshError>,
) : Function2<
        MyPageState.LoadedState.RefreshError,
        MenuUiState.BadgeState.Cleared,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.RefreshError,
        action: MenuUiState.BadgeState.Cleared,
    ): StateMachine.Transition<MyPageState> {
        // The unread count is set to 0 before loading starts and the error's throwable is dropped;
        // a count of 5 enters NoticeLoading as 0, with the other info fields unchanged.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.NoticeLoading(state.info.copy(noticeUnreadCount = 0)),
        )
    }
}
