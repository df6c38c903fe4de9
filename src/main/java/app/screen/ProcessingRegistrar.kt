/*
 * Configures PhoneNoError2 so that a Finished event returns to PhoneNoWaiting, rebuilt from the
 * current state's trxId and phoneNoList.
 */
package app.screen

import app.statemachine.StateMachine

object ProcessingRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoError2>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoError2>
    ) = stateBuilder.run {
        // Finished here yields no side effect, so the list already held is reused without a new
        // fetch.
        on<PhoneAuthState.Finished> {
            transitionToState(
                this, PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting(
                    trxId = this.trxId,
                    phoneNoList = this.phoneNoList
                )
            )
        }
    }
}
