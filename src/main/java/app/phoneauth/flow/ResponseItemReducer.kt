/*
 * Handles a MainAddress event while dispatch is loading by moving to the waiting-transaction
 * state. ContentInitReducer registers it.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ResponseItemReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.TrxState.MainAddress) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, mainAddress: ScreenState.TrxState.MainAddress): StateMachine.Transition<AuthState> {
        // The pin code comes from the loading state, and the trxId comes from the event.
        return reducer.transitionToState(state, AuthState.TransactionState.WaitingTransaction(state.pinCode, mainAddress.trxId))
    }
}
