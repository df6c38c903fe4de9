/*
 * Configures the ErrorPhoneList state by binding three screen events, list Cancel, verify Retry
 * and Dismiss, each to its own handler. Every handler is built on this same stateConfig, so each
 * one creates its transition from this state.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal object AuthStartStateInit : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList>
    ) = with(stateConfig) {
        on<ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel>(CopyLoginStateHandler(stateConfig))
        on<ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Retry>(CopyAuthResultHandler(stateConfig))
        on<ScreenState.Dismiss>(CopyLoadedDataHandler(stateConfig))
    }
}
