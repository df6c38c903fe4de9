/*
 * Configures RefreshError with two exits that both keep the current trxId and phoneNoList: Started
 * retries through RefreshLoading, and Finished returns to PhoneNoWaiting with the list already
 * held.
 */
package app.screen

import app.statemachine.StateMachine

object ReviewingRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshError>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshError>
    ) = stateBuilder.run {
        // Leaving RefreshError on Started makes TransactionStateMachine emit GetPhoneNoList, which
        // drives the refresh.
        on<PhoneAuthState.Started> {
            transitionToState(
                this, PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading(
                    trxId = this.trxId,
                    phoneNoList = this.phoneNoList
                )
            )
        }
        on<PhoneAuthState.Finished> {
            // Finished here produces no side effect, so no new list is fetched.
            transitionToState(
                this, PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting(
                    trxId = this.trxId,
                    phoneNoList = this.phoneNoList
                )
            )
        }
    }
}
