/*
 * Registers RefreshLoading's routes on the given builder: a Loaded event goes to PageLoadedHandler
 * and ends in Stable; a Failed event goes to PageErrorHandler and ends in RefreshError with the
 * prior info.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * RefreshLoading状態のイベント処理設定（PageEventReducer）。
 */
object PageEventReducer : Function1<
        StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshLoading>,
        Unit,
        > {
    override fun invoke(
        state: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.RefreshLoading>,
    ) {
        state.on(StateMachine.Matcher(MenuUiState.MenuContent.Loaded::class), PageLoadedHandler(state))
        state.on(
            StateMachine.Matcher(MenuUiState.Failed::class),
            PageErrorHandler(state),
        )
    }
}
