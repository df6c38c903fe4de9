/*
 * Handles a Dismissed event in any LoginState by transitioning to a copy of that state with
 * updateAdviceCount set to false; the event's contents are not read.
 */
package app.authflow

internal class DismissedEventHandler(
    private val scope: StateConfigBuilder<SessionState2.LoginState>,
) : (SessionState2.LoginState, SessionState.Dismissed) -> MatchResult<SessionState2.LoginState> {
    override fun invoke(prevState: SessionState2.LoginState, event: SessionState.Dismissed): MatchResult<SessionState2.LoginState> {
        return scope.transitionToState(prevState,prevState.copyWith(updateAdviceCount = false))
    }
}
