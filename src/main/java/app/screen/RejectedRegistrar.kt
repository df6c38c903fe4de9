/*
 * Configures ReloadError with two exits that both keep the current trxId and phoneNoList: Started
 * retries through Reloading, and Finished returns to PhoneNoWaiting with the list already held.
 */
package app.screen

import app.statemachine.StateMachine

object RejectedRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.ReloadError>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.ReloadError>
    ) = stateBuilder.run {
        // Leaving ReloadError on Started makes TransactionStateMachine emit GetPhoneNoList, which
        // drives the retry.
        on<PhoneAuthState.Started> {
            transitionToState(
                this, PhoneAuthState2.TrxState.PhoneNoListState.Reloading(
                    trxId = this.trxId,
                    phoneNoList = this.phoneNoList
                )
            )
        }
        on<PhoneAuthState.Finished> {
            // No fetch accompanies this Finished, so the earlier list stays in use.
            transitionToState(
                this, PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting(
                    trxId = this.trxId,
                    phoneNoList = this.phoneNoList
                )
            )
        }
    }
}
