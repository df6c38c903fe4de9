/*
 * Returns NoticeLoading to Stable, taking the unread count from the Counted event.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * NoticeLoading → Stable(新カウント)。
 */
class ResultLoadedHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.NoticeLoading>,
) : Function2<
        MyPageState.LoadedState.NoticeLoading,
        MenuUiState.BadgeState.Counted,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.NoticeLoading,
        action: MenuUiState.BadgeState.Counted,
    ): StateMachine.Transition<MyPageState> {
        // copy changes only noticeUnreadCount: info with count 0 and an event with unreadCount 4
        // gives Stable with count 4 and every other field as before.
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.Stable(
                state.info.copy(noticeUnreadCount = action.unreadCount),
            ),
        )
    }
}
