/*
 * Registers two handlers on the builder for PhoneNoLoading. An Idle event goes to
 * BackPressedHandler and a Fail event goes to EditFailureHandler, and both share this scope.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object BackAndEditFailureRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading>) {
        scope.on<PhoneAuthState.Idle>(BackPressedHandler(scope))
        scope.on<PhoneAuthState.Fail>(EditFailureHandler(scope))
    }
}
