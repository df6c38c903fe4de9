/*
 * Configures the loading-input state with inline handlers for both phone-list outcomes. Each
 * handler keeps this state's pinCode and trxId.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object SessionInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.LoadingInput>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.LoadingInput>) {
        // On success, the event's first component is the list, and it is used to build the
        // waiting-list state.
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.Succeed::class)) { (list) ->
            state.transitionToState(this, toWaitingPhoneList(list, pinCode, trxId))
        }
        // On failure, the throwable is stored in ErrorInput, and a Cancel event there leads back
        // to this state.
        state.on(StateMachine.Matcher.of(ScreenState.VerificationState.PhoneNoListState.Fail::class)) { (throwable) ->
            state.transitionToState(this, AuthState.PhoneNumberState.PhoneInputState.ErrorInput(throwable, pinCode, trxId))
        }
    }
}
