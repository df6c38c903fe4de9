/*
 * Registers NoticeLoading's routes on the given builder: a Counted event goes to
 * ResultLoadedHandler, which returns to Stable with the new count, and a Failed event goes to
 * ResultErrorHandler, which yields RefreshError.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * NoticeLoading状態のイベント処理設定（ResultEventReducer）。
 */
object ResultEventReducer : Function1<
        StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.NoticeLoading>,
        Unit,
        > {
    override fun invoke(
        state: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.NoticeLoading>,
    ) {
        state.on(
            StateMachine.Matcher(MenuUiState.BadgeState.Counted::class),
            ResultLoadedHandler(state),
        )
        state.on(
            StateMachine.Matcher(MenuUiState.Failed::class),
            ResultErrorHandler(state),
        )
    }
}
