/*
 * Registers how FailureState.LoadingState resolves. InitStarted enters ActiveLoginState, Starting
 * enters a default LoginState.ViewFlags, and InitFailed moves to FailureError carrying the event's
 * throwable.
 */
package app.authflow

internal object LoadStateSetup :
    (StateConfigBuilder<SessionState2.FailureState.LoadingState>) -> Unit {
    override fun invoke(
        state: StateConfigBuilder<SessionState2.FailureState.LoadingState>,
    ) {
        with(state) {
            // The two names bind by position to InitStarted's first and second components, so
            // reordering them would change which value each flag gets; needRegisterTradingStatus
            // becomes updateTradingStatus.
            on<SessionState.InitResult.InitStarted> { (shouldLock, needRegisterTradingStatus) ->
                transitionToState(
                    state = this,
                    newState = SessionState2.LoginState.ActiveLoginState(
                        shouldLock = shouldLock,
                        updateTradingStatus = needRegisterTradingStatus,
                    ),
                )
            }
            on<SessionState.Starting> {
                transitionToState(this, SessionState2.LoginState.ViewFlags())
            }
            on<SessionState.InitResult.InitFailed> { (throwable) ->
                transitionToState(this, SessionState2.FailureState.FailureError(throwable))
            }
        }
    }
}
