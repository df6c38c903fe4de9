/*
 * Registers the Reloading state's two routes on the given builder: Loaded events go to
 * DetailLoadedHandler, which moves to Stable, and Failed events go to DetailErrorHandler, which
 * moves to ReloadError.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * Reloading状態のイベント処理設定（DetailEventReducer）。
 */
object DetailEventReducer : Function1<
        StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.Reloading>,
        Unit,
        > {
    override fun invoke(
        state: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.Reloading>,
    ) {
        state.on(StateMachine.Matcher(MenuUiState.MenuContent.Loaded::class), DetailLoadedHandler(state))
        state.on(
            StateMachine.Matcher(MenuUiState.Failed::class),
            DetailErrorHandler(state),
        )
    }
}
