/*
 * Handles a Cleared event in any LoginState by transitioning to a copy of that state with
 * updateAvailableServices set to false; the event's contents are not read.
 */
package app.authflow

internal class ReloadEventHandler(
    private val scope: StateConfigBuilder<SessionState2.LoginState>,
) : (SessionState2.LoginState, SessionState.Cleared) -> MatchResult<SessionState2.LoginState> {
    override fun invoke(prevState: SessionState2.LoginState, event: SessionState.Cleared): MatchResult<SessionState2.LoginState> {
        return scope.transitionToState(prevState,prevState.copyWith(updateAvailableServices = false))
    }
}
