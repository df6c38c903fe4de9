/*
 * Turns a Fail action in the Loading state into an Error state that keeps the loading state's
 * category and the action's throwable.
 */
package app.analysis.flow

import app.statemachine.StateMachine

class FailHandler(
    val scope: StateMachine.GraphBuilder<HeaderState, HeaderAction>.StateConfigBuilder<HeaderState.Loading>
) : (HeaderState.Loading, HeaderAction.Fail) -> HeaderState {
    /**
     * Only the transition's toState is returned; the rest of what scope builds is dropped.
     */
    override fun invoke(
        state: HeaderState.Loading,
        action: HeaderAction.Fail
    ): HeaderState = scope.transitionToState(
        state = state,
        newState = HeaderState.Error(
            error = action.throwable,
            category = state.category,
        )
    ).toState
}
