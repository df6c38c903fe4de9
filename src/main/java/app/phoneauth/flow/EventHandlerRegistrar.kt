package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/**
 * Registers event handlers for the reload error phone list state.
 */
internal object EventHandlerRegistrar : (GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList>) -> Unit {
    
    /**
     * Configures handlers for the phone number list cancel and dismiss events.
     * @param scope Builder of the reload error phone list state
     */
    override fun invoke(scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList>) {
        // The cancel event is delegated to a reducer. Dismiss, below, is handled inline and
        // returns to the waiting list.
        scope.on(Matcher.of<ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel>(), PinCodeAuthReducer(scope))
        // Copies the phone list, pinCode and trxId unchanged, in the order WaitingPhoneList takes
        // them. The Dismiss event's own contents are not used.
        scope.on(Matcher.of<ScreenState.Dismiss>()) {
            scope.transitionToState(
                this, AuthState.PhoneNumberState.PhoneListState.WaitingPhoneList(
                    phoneNoInfoList, pinCode, trxId
                )
            )
        }
    }
}
