/*
 * Handles a Loading event in PhoneNoWaiting by moving to Reloading with the same trxId and phone
 * number list. After that, the handlers typed on Reloading (DirtyItemsHandler, DirtyFlagHandler
 * and DirtyFailureHandler) decide the next state.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditingSelectHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>
):
    (PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting, PhoneAuthState.Loading) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting, event: PhoneAuthState.Loading): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.Reloading(currentState.trxId, currentState.phoneNoList))
        }
    }
}
