/*
 * Handles PhoneAuth during dispatch loading by entering phone input at NoneInput.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class NestedItemReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.PhoneAuth) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, phoneAuth: ScreenState.TrxState.PhoneAuth): StateMachine.Transition<AuthState> {
        // The pin code comes from the loading state and the trxId from the event; the later
        // phone-input and phone-list states carry both of them forward.
        return reducer.transitionToState(state, AuthState.PhoneNumberState.PhoneInputState.NoneInput(state.pinCode, phoneAuth.trxId))
    }
}
