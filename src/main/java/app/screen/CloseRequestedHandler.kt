/*
 * Handles a Finished event in PinCodeError by returning to PhoneAuthState2.Idle. Idle is used with
 * no arguments, so the stored error is not passed on.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class CloseRequestedHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.PinCodeError>
):
    (PhoneAuthState2.PinCodeError, PhoneAuthState.Finished) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.PinCodeError, event: PhoneAuthState.Finished): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.Idle)
        }
    }
}
