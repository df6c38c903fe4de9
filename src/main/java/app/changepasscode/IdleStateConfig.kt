/*
 * Moves from Idle to Saving on InputNewPassCode; the machine's findSideEffect maps that same
 * action to the save side effect, so the state change and the save start together.
 */
package app.changepasscode

import app.statemachine.StateMachine.GraphBuilder

/**
 * idle ==输入新passcode==> saving
 */
internal object IdleStateConfig :
    (GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.StateConfigBuilder<ChangePassCodeState.Idle>) -> Unit {
    override fun invoke(
        state: GraphBuilder<ChangePassCodeState, ChangePassCodeAction>.StateConfigBuilder<ChangePassCodeState.Idle>
    ) = with(state) {
        on<ChangePassCodeAction.InputNewPassCode> {
            transitionToState(this, ChangePassCodeState.Saving)
        }
    }
}
