/*
 * Handles SendPhoneNo in PhoneNoWaiting by moving to PhoneNoLoading with the same trxId and phone
 * number list. From PhoneNoLoading, BackAndEditFailureRegistration sends Idle to AuthCodeWaiting
 * and Fail to PhoneNoError2.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditingConfirmHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>
):
    (PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting, PhoneAuthState.SendPhoneNo) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting, event: PhoneAuthState.SendPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading(currentState.trxId, currentState.phoneNoList))
        }
    }
}
