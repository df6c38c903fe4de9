/*
 * Handles an Idle event in PhoneNoLoading by moving to AuthCodeWaiting with the same trxId.
 * AuthCodeWaiting takes only the trxId, so the phone number list is dropped.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class BackPressedHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading>
):
    (PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading, PhoneAuthState.Idle) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading, event: PhoneAuthState.Idle): Transition<PhoneAuthState2> {
        // with(scope) makes the builder the receiver, which lets transitionTo be called on the
        // state.
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting(currentState.trxId))
        }
    }
}
