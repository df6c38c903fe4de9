/*
 * Configures the loading-dispatch state with six event handlers. Each of the four TrxState events
 * leads into a different step, passing this state's pinCode and the event's trxId. Initial closes
 * the flow, and a pin-code Fail moves to the dispatch error state.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

object ContentInitReducer : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.DispatchState.LoadingDispatch>) {
        state.on(StateMachine.Matcher.of(ScreenState.TrxState.SecurityPassword::class), ListItemReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.TrxState.MainAddress::class), ResponseItemReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.TrxState.RemittanceLimit::class), TokenItemReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.TrxState.PhoneAuth::class), NestedItemReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.Initial::class), ItemSuccessReducer(state))

        state.on(StateMachine.Matcher.of(ScreenState.PinCodeState.Fail::class), ItemErrorReducer(state))
    }
}
