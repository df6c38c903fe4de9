package app.authflow

/**
 * SessionState.Loaded を受けて updateMyCards を立てる。
 */
internal val enableLoginHandler: (SessionState2.LoginState, SessionState.Loaded)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copyWith(
      updateMyCards = true,
    ))
  }
