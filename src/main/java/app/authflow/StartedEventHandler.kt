/*
 * Handles a Launched event in any LoginState by transitioning to a copy of that state with
 * updateMyPageInfo set to false, leaving every other field as it was; the event's contents are not
 * read.
 */
package app.authflow

internal class StartedEventHandler(
    private val scope: StateConfigBuilder<SessionState2.LoginState>,
) : (SessionState2.LoginState, SessionState.Launched) -> MatchResult<SessionState2.LoginState> {
    override fun invoke(prevState: SessionState2.LoginState, event: SessionState.Launched): MatchResult<SessionState2.LoginState> {
        return scope.transitionToState(
            prevState, prevState.copyWith(
                updateMyPageInfo = false,
            ))
    }
}
