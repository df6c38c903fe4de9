package app.authflow

/**
 * SessionState.Unlocked を受けて showAppReview を立てる。
 */
internal val lockedEventHandler: (SessionState2.LoginState.ActiveLoginState, SessionState.Unlocked)
  -> TransitionOrStay<SessionState2.LoginState.ActiveLoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copy(
      showAppReview = true,
    ))
  }
