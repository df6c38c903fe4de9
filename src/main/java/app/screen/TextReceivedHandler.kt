/*
 * Handles SucceedCheckPinCode in the Initial state by moving to NoneState with the trxId taken
 * from the event. This is where the trxId that later states copy forward first enters the flow.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class TextReceivedHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.Initial>
):
    (PhoneAuthState2.Initial, PhoneAuthState.SucceedCheckPinCode) -> Transition<PhoneAuthState2>
{
    override fun invoke(current: PhoneAuthState2.Initial, event: PhoneAuthState.SucceedCheckPinCode): Transition<PhoneAuthState2> {
        return with(scope) {
            current.transitionTo(PhoneAuthState2.TrxState.NoneState(event.trxId))
        }
    }
}
