/*
 * Configures AuthCodeError so that a Finished event returns to AuthCodeWaiting with the same
 * trxId; TransactionStateMachine attaches no side effect here, as it maps Finished to one only
 * when leaving AuthCodeExpired.
 */
package app.screen

import app.statemachine.StateMachine

object InitiatedRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeError>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeError>
    ) = stateBuilder.run {
        on<PhoneAuthState.Finished> {
            transitionToState(this, PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting(this.trxId))
        }
    }
}
