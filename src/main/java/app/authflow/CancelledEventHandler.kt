/*
 * Handles a Cancelled event in any LoginState by transitioning to a copy of that state with
 * updateBalance set to false; the event's contents are not read.
 */
package app.authflow

internal class CancelledEventHandler(
    private val scope: StateConfigBuilder<SessionState2.LoginState>,
) : (SessionState2.LoginState, SessionState.Cancelled) -> MatchResult<SessionState2.LoginState> {
    override fun invoke(prevState: SessionState2.LoginState, event: SessionState.Cancelled): MatchResult<SessionState2.LoginState> {
        return scope.transitionToState(prevState,prevState.copyWith(updateBalance = false))
    }
}
