/*
 * Handles a Fail event in PhoneNoLoading, the state EditingConfirmHandler enters on SendPhoneNo.
 * It moves to PhoneNoError2 with the event's throwable, the current trxId and the unchanged phone
 * number list.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditFailureHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading>
):
    (PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading, PhoneAuthState.Fail) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading, event: PhoneAuthState.Fail): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoError2(event.throwable, currentState.trxId, currentState.phoneNoList))
        }
    }
}
