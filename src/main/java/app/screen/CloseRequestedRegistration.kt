/*
 * Registers CloseRequestedHandler for the Finished event on the PinCodeError state's builder. This
 * gives that state its way back to Idle.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object CloseRequestedRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.PinCodeError>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.PinCodeError>) {
        scope.on<PhoneAuthState.Finished>(CloseRequestedHandler(scope))
    }
}
