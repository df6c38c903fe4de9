/*
 * Registers SearchingSelectHandler so that an Initial event received in NoneState starts the phone
 * number load by moving to LoadingState.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object SearchingRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.NoneState>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.NoneState>) {
        scope.on<PhoneAuthState.Initial>(SearchingSelectHandler(scope))
    }
}
