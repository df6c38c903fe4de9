/*
 * Handles an Initial event while dispatch is loading by closing the flow. ContentInitReducer
 * registers it, and ResultSuccessReducer does the same for the ready startup state.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

class ItemSuccessReducer(
    private val reducer: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>
) : (AuthState.DispatchState.LoadingDispatch, ScreenState.Initial) -> StateMachine.Transition<AuthState> {
    override fun invoke(state: AuthState.DispatchState.LoadingDispatch, initial: ScreenState.Initial): StateMachine.Transition<AuthState> {
        return reducer.transitionToState(state, AuthState.ClosedState)
    }
}
