package app.authflow

/**
 * SessionState.Restored を受けて updateNoticeCount を立て、updateMyPageInfo を下ろす。
 */
internal val restoreHandler: (SessionState2.LoginState, SessionState.Restored)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copyWith(
      updateNoticeCount = true,
      updateMyPageInfo = false,
    ))
  }
