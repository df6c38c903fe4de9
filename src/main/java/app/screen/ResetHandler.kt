/*
 * Handles a CheckPinCode event in Idle as a function object that moves to Initial, keeping the
 * builder scope so transitionToState can be called.
 */
package app.screen

import app.statemachine.StateMachine

class ResetHandler(
    private val scope: StateMachine
    .GraphBuilder<PhoneAuthState2, PhoneAuthState>
    .StateConfigBuilder<PhoneAuthState2.Idle>
) : (PhoneAuthState2.Idle, PhoneAuthState.CheckPinCode) -> StateMachine.Transition<PhoneAuthState2> {
    /**
     * The event's content is ignored; only the state is passed on.
     */
    override fun invoke(state: PhoneAuthState2.Idle, event: PhoneAuthState.CheckPinCode): StateMachine.Transition<PhoneAuthState2> = scope.run {
        transitionToState(state, PhoneAuthState2.Initial)
    }
}
