/*
 * Registers ErrorState's only transition. An Ignore action moves the flow to ReadyState, and no
 * other action is handled while in ErrorState.
 */
package app.remittance2

import app.remittance2.RemittanceLimitState.ErrorState
import app.remittance2.RemittanceLimitState.ReadyState
import app.statemachine.StateMachine.GraphBuilder

object ResetRegistrar :
    (GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorState>) -> Unit {

    override fun invoke(
        def: GraphBuilder<RemittanceLimitState, PhoneAuthAction>.StateConfigBuilder<ErrorState>
    ) = def.run {
        on<PhoneAuthAction.Ignore> {
            transitionToState(this, ReadyState)
        }
    }
}
