/*
 * Turns a Succeed action in the Loading state into Loaded.Success, pairing the loading state's
 * category with the fetched monthly info, and returns only the target state.
 */
package app.analysis.flow

import app.statemachine.StateMachine

class SucceedHandler(
    val scope: StateMachine.GraphBuilder<HeaderState, HeaderAction>.StateConfigBuilder<HeaderState.Loading>
) : (HeaderState.Loading, HeaderAction.Succeed) -> HeaderState {
    override fun invoke(
        state: HeaderState.Loading,
        action: HeaderAction.Succeed
    ): HeaderState = scope.transitionToState(
        state = state,
        newState = HeaderState.Loaded.Success(
            category = state.category,
            info = action.info
        )
    ).toState
}
