/*
 * Registers the Stable state's event routes on the given builder by event class: Refreshing goes
 * to StableRefreshHandler, Cleared to StableNoticeHandler and Loading to StableReloadHandler, each
 * handler built around that same builder.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * Stable(Loaded)状態のイベント処理設定（CoreStateReducer）。
 */
object CoreStateReducer : Function1<
        StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.Stable>,
        Unit,
        > {
    /**
     * invoke only registers routes; it makes no transition itself.
     */
    override fun invoke(
        state: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.Stable>,
    ) {
        state.on(
            StateMachine.Matcher(MenuUiState.MenuContent.Refreshing::class),
            StableRefreshHandler(state),
        )
        state.on(
            StateMachine.Matcher(MenuUiState.BadgeState.Cleared::class),
            StableNoticeHandler(state),
        )
        state.on(
            StateMachine.Matcher(MenuUiState.MenuContent.Loading::class),
            StableReloadHandler(state),
        )
    }
}
