/*
 * Handles a Resolved event in any LoginState by transitioning to a copy of that state with
 * updateTradingStatus set to false; the event's contents are not read.
 */
package app.authflow

internal class StalledEventHandler(
    private val scope: StateConfigBuilder<SessionState2.LoginState>,
) : (SessionState2.LoginState, SessionState.Resolved) -> MatchResult<SessionState2.LoginState> {
    override fun invoke(prevState: SessionState2.LoginState, event: SessionState.Resolved): MatchResult<SessionState2.LoginState> {
        return scope.transitionToState(prevState,prevState.copyWith(updateTradingStatus = false))
    }
}
