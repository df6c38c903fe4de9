package app.authflow

/**
 * SessionState.Progressed を受けて updateMyCards と updateBalance を立てる。
 */
internal val progressHandler: (SessionState2.LoginState, SessionState.Progressed)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copyWith(
      updateMyCards = true,
      updateBalance = true,
    ))
  }
