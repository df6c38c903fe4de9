/*
 * Configures WaitingExpiry with two events. An auth code Load goes to TransferFeeHandler, which
 * leads to LoadingExpiry, and Start goes to BalanceCheckHandler, which leads to LoadingInput.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal object TransferStateInit : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.WaitingExpiry>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.WaitingExpiry>
    ) = stateConfig.run {
        on<ScreenState.VerificationState.AuthCodeInput.Load>(TransferFeeHandler(stateConfig))
        on<ScreenState.VerificationState.Start>(BalanceCheckHandler(stateConfig))
        }
}
