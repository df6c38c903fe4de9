package app.authflow

/**
 * BindLockSetting の actualShouldLock を shouldLock に反映。
 */
internal val bindLockHandler: (SessionState2.LoginState.ActiveLoginState, SessionState.BindLockSetting)
  -> TransitionOrStay<SessionState2.LoginState.ActiveLoginState, SessionState2.LoginEffect> =
  reducer@{ current, event ->
    transitionTo(current, current.copy(
      shouldLock = event.actualShouldLock,
    ))
  }
