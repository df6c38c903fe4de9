package app.authflow

/**
 * SessionState.Loaded を受けて hasInitialized を立てる。
 */
internal val enableLoginHandler: (SessionState2.LoginState, SessionState.Loaded)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copy(
      hasInitialized = true,
    ))
  }
