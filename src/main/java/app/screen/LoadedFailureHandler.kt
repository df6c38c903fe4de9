/*
 * Handles a Fail event in LoadingState, which is entered from NoneState, by moving to
 * PhoneNoListError with the event's throwable and the current trxId. LoadingState holds only a
 * trxId, so there is no list to keep.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class LoadedFailureHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.LoadingState>
): (PhoneAuthState2.TrxState.LoadingState, PhoneAuthState.Fail) -> Transition<PhoneAuthState2> {
    override fun invoke(loadingState: PhoneAuthState2.TrxState.LoadingState, event: PhoneAuthState.Fail): Transition<PhoneAuthState2> {
        return with(scope) {
            loadingState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListError(event.throwable, loadingState.trxId))
        }
    }
}
