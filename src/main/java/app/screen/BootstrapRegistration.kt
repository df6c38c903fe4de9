/*
 * Registers ResetHandler on the builder for PhoneAuthState2.Idle, so a CheckPinCode event that
 * arrives in Idle is handled by it.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object BootstrapRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.Idle>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.Idle>) {
        scope.on<PhoneAuthState.CheckPinCode>(ResetHandler(scope))
    }
}
