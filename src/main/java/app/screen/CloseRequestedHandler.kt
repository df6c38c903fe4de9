package app.screen

import app.statemachine.StateConfigBuilder
import app.statemachine.Transition

class CloseRequestedHandler(
    private val scope: StateConfigBuilder<PhoneAuthState2, PhoneAuthState>.StateConfig<PhoneAuthState2.PinCodeError>
):
    (PhoneAuthState2.PinCodeError, PhoneAuthState.Finished) -> Transition<PhoneAuthState2>
{
    /**
     * Idle takes no arguments, so the stored throwable and everything else about the error are
     * dropped here.
     */
    override fun invoke(currentState: PhoneAuthState2.PinCodeError, event: PhoneAuthState.Finished): Transition<PhoneAuthState2> {
        return with(scope) {
            currentState.transitionTo(PhoneAuthState2.Idle)
        }
    }
}
