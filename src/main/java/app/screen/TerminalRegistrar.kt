/*
 * Configures AuthCodeLoading, entered from AuthCodeWaiting on PhoneAuth, with three outcomes
 * chosen by event type: Stopped moves to CompleteState, Fail to AuthCodeError and
 * FailAuthCauseExpired to AuthCodeExpired.
 */
package app.screen

import app.statemachine.StateMachine

object TerminalRegistrar :
    (StateMachine.GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeLoading>) -> Unit {
    override fun invoke(
        stateBuilder: StateMachine
        .GraphBuilder<PhoneAuthState2, PhoneAuthState>
        .StateConfigBuilder<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeLoading>
    ) = stateBuilder.run {
        // Every exit keeps this state's trxId; the two failure exits also store event.throwable,
        // and their states are handled by InitiatedRegistrar and CancelledRegistrar.
        on<PhoneAuthState.Stopped> {
            transitionToState(this, PhoneAuthState2.TrxState.CompleteState(this.trxId))
        }
        on<PhoneAuthState.Fail> { event ->
            transitionToState(
                this,
                PhoneAuthState2.TrxState.AuthCodeState.AuthCodeError(event.throwable, this.trxId)
            )
        }
        on<PhoneAuthState.FailAuthCauseExpired> { event ->
            transitionToState(
                this,
                PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired(event.throwable, this.trxId)
            )
        }
    }
}
