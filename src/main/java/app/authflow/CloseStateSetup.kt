/*
 * Registers the transitions out of IdleState: Starting opens a LoginState.ViewFlags built with its
 * default arguments, and DemoLoadFailed moves to ErrorState carrying the event's throwable.
 */
package app.authflow

internal object CloseStateSetup :
    (StateConfigBuilder<SessionState2.IdleState>) -> Unit {
    override fun invoke(
        state: StateConfigBuilder<SessionState2.IdleState>,
    ) {
        with(state) {
            on<SessionState.Starting> {
                transitionToState(this, SessionState2.LoginState.ViewFlags())
            }
            on<SessionState.DemoLoadFailed> { (throwable) ->
                transitionToState(this, SessionState2.ErrorState(throwable))
            }
        }
    }
}
