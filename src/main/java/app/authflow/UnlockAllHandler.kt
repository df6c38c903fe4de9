package app.authflow

/**
 * SessionState.Refreshed を受けて updateMyCards / updateBalance / updateAnalysis / updateNoticeCount を立てる。
 */
internal val unlockAllHandler: (SessionState2.LoginState, SessionState.Refreshed)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copyWith(
      updateMyCards = true,
      updateBalance = true,
      updateAnalysis = true,
      updateNoticeCount = true,
    ))
  }
