package app.authflow

/**
 * SessionState.Toggled を受けて updateMyPageInfo を反転する。
 */
internal val toggleHandler: (SessionState2.LoginState, SessionState.Toggled)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, current.copyWith(
      updateMyPageInfo = !current.updateMyPageInfo,
    ))
  }
