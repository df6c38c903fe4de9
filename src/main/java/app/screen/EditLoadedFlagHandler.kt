/*
 * Handles GotEmptyPhoneNo in RefreshLoading by moving to EmptyPhoneNo with the event's
 * doneSecurityPassword and the current trxId. LoadedFlagHandler and DirtyFlagHandler reach the
 * same state from their own loading states.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditLoadedFlagHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading>
): (PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading, PhoneAuthState.GotEmptyPhoneNo) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading, event: PhoneAuthState.GotEmptyPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.EmptyPhoneNo(event.doneSecurityPassword, loadingState.trxId))
        }
    }
}
