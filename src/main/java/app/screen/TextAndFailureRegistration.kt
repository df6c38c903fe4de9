package app.screen

import app.statemachine.StateConfigBuilder

object TextAndFailureRegistration: (StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.Initial>) -> Unit {
    override fun invoke(scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.Initial>) {
        // Initial handles two outcomes: success enters the TrxState branch, and Fail goes to
        // PinCodeError.
        scope.on<PhoneAuthState.SucceedCheckPinCode>(TextReceivedHandler(scope))
        scope.on<PhoneAuthState.Fail>(FailureReceivedHandler(scope))
    }
}
