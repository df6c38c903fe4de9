/*
 * Handles SucceedGetPhoneNo in LoadingState by moving to PhoneNoWaiting. The trxId comes from the
 * current state and the phone number list from the event, because LoadingState is built from a
 * trxId alone.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class LoadedItemsHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.LoadingState>
): (PhoneAuthState2.TrxState.LoadingState, PhoneAuthState.SucceedGetPhoneNo) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.LoadingState, event: PhoneAuthState.SucceedGetPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting(loadingState.trxId, event.phoneNoList))
        }
    }
}
