/*
 * Gives the phone-auth error state one exit. Cancel drops the error and returns to WaitingState,
 * carrying the limitInfo held by the current error state so the limit data survives the cancel.
 */
package app.remittance2

import app.remittance2.RemittanceLimitState.LimitedState.PhoneAuthState.ErrorPhoneAuthState
import app.remittance2.RemittanceLimitState.LimitedState.WaitingState
import app.statemachine.StateMachine.GraphBuilder

object AmountUpdateRegistrar :
    (GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorPhoneAuthState>) -> Unit {

    override fun invoke(
        def: GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorPhoneAuthState>
    ) = def.run {
        on<PhoneAuthAction.Cancel> {
            transitionToState(this, WaitingState(limitInfo))
        }
    }
}
