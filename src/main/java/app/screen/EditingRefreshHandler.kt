/*
 * Handles a Reset event in PhoneNoWaiting by moving to RefreshLoading with the same trxId and
 * list. The list is kept so that RefreshError can still carry it if the refresh fails.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class EditingRefreshHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>
):
    (PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting, PhoneAuthState.Reset) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting, event: PhoneAuthState.Reset): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading(currentState.trxId, currentState.phoneNoList))
        }
    }
}
