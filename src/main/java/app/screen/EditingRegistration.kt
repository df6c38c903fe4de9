/*
 * Registers the three events that PhoneNoWaiting responds to. SendPhoneNo leads to PhoneNoLoading,
 * Reset to RefreshLoading and Loading to Reloading, and each handler copies the current trxId and
 * phone number list.
 */
package app.screen

import app.statemachine.StateMachine.GraphBuilder

object EditingRegistration: (GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>) -> Unit {
    override fun invoke(scope: GraphBuilder<PhoneAuthState2, PhoneAuthState>.StateConfigBuilder<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>) {
        scope.on<PhoneAuthState.SendPhoneNo>(EditingConfirmHandler(scope))
        scope.on<PhoneAuthState.Reset>(EditingRefreshHandler(scope))
        scope.on<PhoneAuthState.Loading>(EditingSelectHandler(scope))
    }
}
