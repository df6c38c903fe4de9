package app.screen

import app.statemachine.StateConfigBuilder

object BootstrapRegistration: (StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.Idle>) -> Unit {
    override fun invoke(scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.Idle>) {
        // In Idle, only CheckPinCode is registered; any other event gets no handler here.
        scope.on<PhoneAuthState.CheckPinCode>(ResetHandler(scope))
    }
}
