/*
 * Registers three handlers on the RefreshLoading state's builder, one for each outcome of the
 * load. SucceedGetPhoneNo leads to PhoneNoWaiting, GotEmptyPhoneNo to EmptyPhoneNo, and Fail to
 * RefreshError.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object EditLoadedRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading>) {
        scope.on<PhoneAuthState.SucceedGetPhoneNo>(EditLoadedItemsHandler(scope))
        scope.on<PhoneAuthState.GotEmptyPhoneNo>(EditLoadedFlagHandler(scope))
        scope.on<PhoneAuthState.Fail>(EditLoadedFailureHandler(scope))
    }
}
