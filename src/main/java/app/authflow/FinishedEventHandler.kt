/*
 * Handles a Finished event in any LoginState by transitioning to a copy of that state with
 * showAppReview set to false; the event's contents are not read.
 */
package app.authflow

internal class FinishedEventHandler(
    private val scope: StateConfigBuilder<SessionState2.LoginState>,
) : (SessionState2.LoginState, SessionState.Finished) -> MatchResult<SessionState2.LoginState> {
    override fun invoke(prevState: SessionState2.LoginState, event: SessionState.Finished): MatchResult<SessionState2.LoginState> {
        return scope.transitionToState(prevState,prevState.copyWith(showAppReview = false))
    }
}
