/*
 * Registers the Initial state's two exits. SucceedCheckPinCode goes through TextReceivedHandler to
 * NoneState, and Fail goes through FailureReceivedHandler to PinCodeError.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object TextAndFailureRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.Initial>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.Initial>) {
        scope.on<PhoneAuthState.SucceedCheckPinCode>(TextReceivedHandler(scope))
        scope.on<PhoneAuthState.Fail>(FailureReceivedHandler(scope))
    }
}
