package app.authflow

/**
 * SessionState.Refreshed を受けて hasInitialized / updateIcsToken / updateRoundName / resume を立てる。
 */
internal val unlockAllHandler: (SessionState2.LoginState, SessionState.Refreshed)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copy(
      hasInitialized = true,
      updateIcsToken = true,
      updateRoundName = true,
      resume = true,
    ))
  }
