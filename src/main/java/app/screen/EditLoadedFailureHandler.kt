/*
 * Handles a Fail event in RefreshLoading, the state EditingRefreshHandler enters on Reset. It
 * moves to RefreshError with the event's throwable, the current trxId and the phone number list
 * held before the refresh.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditLoadedFailureHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading>
): (PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading, PhoneAuthState.Fail) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading, event: PhoneAuthState.Fail): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.RefreshError(event.throwable, loadingState.trxId, loadingState.phoneNoList))
        }
    }
}
