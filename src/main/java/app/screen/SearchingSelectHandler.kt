/*
 * Handles an Initial event in NoneState by moving to LoadingState with the same trxId.
 * LoadedRegistration's handlers then carry that trxId into PhoneNoWaiting, EmptyPhoneNo or
 * PhoneNoListError.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class SearchingSelectHandler(
    private val scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.NoneState>
):
    (PhoneAuthState2.TrxState.NoneState, PhoneAuthState.Initial) -> Transition<PhoneAuthState2>
{
    override fun invoke(currentState: PhoneAuthState2.TrxState.NoneState, event: PhoneAuthState.Initial): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.TrxState.LoadingState(currentState.trxId))
        }
    }
}
