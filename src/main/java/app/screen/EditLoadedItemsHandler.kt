/*
 * Handles SucceedGetPhoneNo in RefreshLoading by returning to PhoneNoWaiting with the current
 * trxId and the event's phoneNoList. A Reset from PhoneNoWaiting therefore ends back in that
 * state, holding the list delivered by the event.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditLoadedItemsHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading>
): (PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading, PhoneAuthState.SucceedGetPhoneNo) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading, event: PhoneAuthState.SucceedGetPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting(loadingState.trxId, event.phoneNoList))
        }
    }
}
