package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/**
 * Registers event handlers for the loading phone list state.
 */
internal object RequestStatusRegistrar : (GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList>) -> Unit {
    
    /**
     * Configures handlers for the phone verification idle and failure events.
     * @param scope Builder of the loading phone list state
     */
    override fun invoke(scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList>) {
        // On Idle the phone list is dropped. Only pinCode and trxId reach the expiry flow.
        scope.on(Matcher.of<ScreenState.VerificationState.PhoneVerifyState.Idle>()) {
            scope.transitionToState(
                this, AuthState.PhoneNumberState.ExpiryState.WaitingExpiry(
                    pinCode, trxId
                )
            )
        }
        // The failure's throwable goes first. The list, pinCode and trxId are kept so the Retry
        // and Dismiss handlers of ErrorPhoneList can rebuild LoadingPhoneList or WaitingPhoneList
        // from them without refetching. Retries have no limit here.
        scope.on(Matcher.of<ScreenState.VerificationState.PhoneVerifyState.Fail>()) { action ->
            scope.transitionToState(
                this, AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList(
                    action.throwable, phoneNoInfoList, pinCode, trxId
                )
            )
        }
    }
}
