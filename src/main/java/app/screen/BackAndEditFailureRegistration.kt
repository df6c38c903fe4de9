package app.screen

import app.statemachine.StateConfigBuilder

object BackAndEditFailureRegistration: (StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading>) -> Unit {
    override fun invoke(scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading>) {
        // PhoneNoLoading ends on Idle, moving on to AuthCodeWaiting, or on Fail, keeping the list.
        scope.on<PhoneAuthState.Idle>(BackPressedHandler(scope))
        scope.on<PhoneAuthState.Fail>(EditFailureHandler(scope))
    }
}
