/*
 * Handles a Fail event in the Initial state by moving to PinCodeError with the event's throwable.
 * PinCodeError takes only the throwable; a trxId first appears when TextReceivedHandler moves to
 * NoneState.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class FailureReceivedHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.Initial>
):
    (PhoneAuthState2.Initial, PhoneAuthState.Fail) -> Transition<PhoneAuthState2>
{
    override fun invoke(current: PhoneAuthState2.Initial, event: PhoneAuthState.Fail): Transition<PhoneAuthState2> {
        return with(scope) {
            current.transitionTo(PhoneAuthState2.PinCodeError(event.throwable))
        }
    }
}
