package app.authflow

/** Awaiting を受けて LoginState の copy で showAppReview を下ろす。 */
internal val clearFlagsHandler: (SessionState2.LoginState.ActiveLoginState, SessionState.Awaiting)
  -> TransitionOrStay<SessionState2.LoginState.ActiveLoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, (current as SessionState2.LoginState).copyWith(
      showAppReview = false,
    ))
  }
