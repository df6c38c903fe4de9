/*
 * Handles GotEmptyPhoneNo in Reloading by moving to EmptyPhoneNo with the event's
 * doneSecurityPassword and the current trxId. EmptyPhoneNo takes no list, so the list Reloading
 * held is not passed on.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class DirtyFlagHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.Reloading>
): (PhoneAuthState2.TrxState.PhoneNoListState.Reloading, PhoneAuthState.GotEmptyPhoneNo) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.PhoneNoListState.Reloading, event: PhoneAuthState.GotEmptyPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.EmptyPhoneNo(event.doneSecurityPassword, loadingState.trxId))
        }
    }
}
