/*
 * Handles SucceedGetPhoneNo in Reloading by moving back to PhoneNoWaiting. The trxId comes from
 * the current state, and the list comes from the event, which replaces the list Reloading held.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class DirtyItemsHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.Reloading>
): (PhoneAuthState2.TrxState.PhoneNoListState.Reloading, PhoneAuthState.SucceedGetPhoneNo) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.PhoneNoListState.Reloading, event: PhoneAuthState.SucceedGetPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting(loadingState.trxId, event.phoneNoList))
        }
    }
}
