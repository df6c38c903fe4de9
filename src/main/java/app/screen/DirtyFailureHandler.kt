/*
 * Handles a Fail event in Reloading by moving to ReloadError. ReloadError records the event's
 * throwable, the current trxId and the phone number list, so the list held before the reload is
 * kept after the failure.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class DirtyFailureHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.Reloading>
): (PhoneAuthState2.TrxState.PhoneNoListState.Reloading, PhoneAuthState.Fail) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.PhoneNoListState.Reloading, event: PhoneAuthState.Fail): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.ReloadError(event.throwable, loadingState.trxId, loadingState.phoneNoList))
        }
    }
}
