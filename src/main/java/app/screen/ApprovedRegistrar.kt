/*
 * Configures the transitions out of AuthCodeWaiting: a PhoneAuth event moves to AuthCodeLoading
 * and a Cancelled event moves back to LoadingState, each carrying over the current state's trxId.
 */
package app.screen

import app.statemachine.StateMachine

object ApprovedRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting>
    ) = stateBuilder.run {
        on<PhoneAuthState.PhoneAuth> {
            transitionToState(
                this,
                PhoneAuthState2.TrxState.AuthCodeState.AuthCodeLoading(this.trxId)
            )
        }
        on<PhoneAuthState.Cancelled> {
            // Cancelled also triggers the GetPhoneNoList side effect in TransactionStateMachine.
            transitionToState(this, PhoneAuthState2.TrxState.LoadingState(this.trxId))
        }
    }
}
