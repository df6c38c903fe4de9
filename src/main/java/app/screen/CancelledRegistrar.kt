/*
 * Lets AuthCodeExpired handle only Finished, moving to LoadingState with the same trxId;
 * TransactionStateMachine fires GetPhoneNoList for Finished only when leaving AuthCodeExpired,
 * which supplies this reload.
 */
package app.screen

import app.statemachine.StateMachine

object CancelledRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired>
    ) = stateBuilder.run {
        on<PhoneAuthState.Finished> {
            transitionToState(this, PhoneAuthState2.TrxState.LoadingState(this.trxId))
        }
    }
}
