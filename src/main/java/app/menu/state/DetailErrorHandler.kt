/*
 * Turns a Failed event in the Reloading state into ReloadError, pairing the event's throwable with
 * the info the Reloading state already held, so the previous info is carried into the error state.
 */
package app.menu.state

import app.statemachine.StateMachine

/**
 * Reloading → ReloadError。
 */
class DetailErrorHandler(
    private val reducer: StateMachine.GraphBuilder<MyPageState, MenuUiState>.StateConfigBuilder<MyPageState.LoadedState.Reloading>,
) : Function2<
        MyPageState.LoadedState.Reloading,
        MenuUiState.Failed,
        StateMachine.Transition<MyPageState>,
        > {
    override fun invoke(
        state: MyPageState.LoadedState.Reloading,
        action: MenuUiState.Failed,
    ): StateMachine.Transition<MyPageState> {
        return reducer.transitionToState(
            state,
            MyPageState.LoadedState.ReloadError(action.throwable, state.info),
        )
    }
}
