/*
 * Turns a failed push-setting update back into a loading attempt: given an Error state and a Retry
 * action, it builds a transition to Loading that keeps type and isRequired.
 */
package app.settings

import app.statemachine.StateMachine

class ErrorRetryHandler(
    private val scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Error>
) : (PushStatusState.Error, PushStatusAction.Retry) -> StateMachine.Transition<PushStatusState> {
    override fun invoke(state: PushStatusState.Error, action: PushStatusAction.Retry): StateMachine.Transition<PushStatusState> {
        return scope.transitionToState(state, PushStatusState.Loading(state.type, state.isRequired, action))
    }
}
