/*
 * Registers the three outcomes of the first phone number load on the LoadingState builder. Success
 * leads to PhoneNoWaiting, an empty result to EmptyPhoneNo, and Fail to PhoneNoListError.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object LoadedRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.LoadingState>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.LoadingState>) {
        scope.on<PhoneAuthState.SucceedGetPhoneNo>(LoadedItemsHandler(scope))
        scope.on<PhoneAuthState.GotEmptyPhoneNo>(LoadedFlagHandler(scope))
        scope.on<PhoneAuthState.Fail>(LoadedFailureHandler(scope))
    }
}
