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
        StateMachine.State<MenuUiState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.RefreshError,
        action: MenuUiState.BadgeState.Cleared,
    ): StateMachine.State<MenuUiState> {
        // Zeroes the unread count before the new count arrives. ResultLoadedHandler later replaces
        // it, and the error is dropped.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.NoticeLoading(state.info.copy(unreadNoticeCount = 0)),
        )
    }
}
