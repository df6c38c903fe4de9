package app.screen

import app.statemachine.StateConfigBuilder

object CloseRequestedRegistration: (StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.PinCodeError>) -> Unit {
    override fun invoke(scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.PinCodeError>) {
        // Finished is the only event registered for PinCodeError here.
        scope.on<PhoneAuthState.Finished>(CloseRequestedHandler(scope))
    }
}
