/*
 * Configures PhoneNoListError so that a Started event retries by moving to LoadingState with the
 * same trxId; because the previous state is PhoneNoListError, TransactionStateMachine pairs that
 * Started with GetPhoneNoList.
 */
package app.screen

import app.statemachine.StateMachine

object FailedRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListError>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListError>
    ) = stateBuilder.run {
        on<PhoneAuthState.Started> {
            transitionToState(this, PhoneAuthState2.TrxState.LoadingState(this.trxId))
        }
    }
}
