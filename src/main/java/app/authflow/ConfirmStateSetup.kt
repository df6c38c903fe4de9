/*
 * Registers the transitions out of LoginEffect.ProcessState: Locked goes to
 * FailureState.LoadingState, LogOut to LogoutState with the event's reason, and Idle to IdleState.
 * BindLockSetting stays in ProcessState: it copies the current state, which is the handler's
 * receiver, and replaces only isInitializationNecessary with the event's value.
 */
package app.authflow

internal object ConfirmStateSetup :
    (StateConfigBuilder<SessionState2.LoginEffect.ProcessState>) -> Unit {
    override fun invoke(state: StateConfigBuilder<SessionState2.LoginEffect.ProcessState>) {
        with(state) {

            on<SessionState.LockState.Locked> {
                transitionToState(this, SessionState2.FailureState.LoadingState)
            }
            on<SessionState.LogOut> { (reason) ->
                transitionToState(this, SessionState2.LogoutState(reason))
            }
            on<SessionState.BindLockSetting> { (actualShouldLock) ->
                transitionToState(
                    state = this,
                    newState = copy(
                        isInitializationNecessary = actualShouldLock,
                    ),
                )
            }
            on<SessionState.Idle> {
                transitionToState(this, SessionState2.IdleState)
            }
        }
    }
}
