package app.screen

import app.statemachine.StateConfigBuilder

object SearchingRegistration: (StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.TrxState.NoneState>) -> Unit {
    override fun invoke(scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.TrxState.NoneState>) {
        // NoneState waits for the Initial event before moving to LoadingState.
        scope.on<PhoneAuthState.Initial>(SearchingSelectHandler(scope))
    }
}
