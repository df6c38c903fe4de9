package app.authflow

/**
 * SessionState.Expired を受けて updateAnalysis を下ろす。
 */
internal val resetHandler: (SessionState2.LoginState, SessionState.Expired)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copyWith(
      updateAnalysis = false,
    ))
  }
