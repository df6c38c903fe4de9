package app.screen

import app.statemachine.StateConfigBuilder

object EditingRegistration: (StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>) -> Unit {
    override fun invoke(scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>) {
        // Three events leave PhoneNoWaiting; each target state keeps trxId and the current
        // phoneNoList unchanged.
        scope.on<PhoneAuthState.SendPhoneNo>(EditingConfirmHandler(scope))
        scope.on<PhoneAuthState.Reset>(EditingRefreshHandler(scope))
        scope.on<PhoneAuthState.Loading>(EditingSelectHandler(scope))
    }
}
