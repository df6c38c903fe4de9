/*
 * Lets the user leave the Error state: Dismiss returns the flow to Idle, where a new pass code can
 * be entered again.
 */
package app.changepasscode

import app.statemachine.StateMachine.GraphBuilder

/**
 * error ==关闭==> idle
 */
internal object ErrorStateConfig :
    (GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.StateConfigBuilder<ChangePassCodeState.Error>) -> Unit {
    override fun invoke(
        state: GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.StateConfigBuilder<ChangePassCodeState.Error>
    ) = with(state) {
        on<ChangePassCodeAction.Dismiss> {
            transitionToState(this, ChangePassCodeState.Idle)
        }
    }
}
