/*
 * Handles GotEmptyPhoneNo in LoadingState by moving to EmptyPhoneNo with the event's
 * doneSecurityPassword and the current trxId. The refresh and reload paths move to the same state
 * on this event.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class LoadedFlagHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.LoadingState>
): (PhoneAuthState2.TrxState.LoadingState, PhoneAuthState.GotEmptyPhoneNo) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.LoadingState, event: PhoneAuthState.GotEmptyPhoneNo): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.EmptyPhoneNo(event.doneSecurityPassword, loadingState.trxId))
        }
    }
}
