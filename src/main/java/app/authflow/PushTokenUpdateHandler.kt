package app.authflow

/** プッシュトークン更新要求では状態を変えない。 */
internal val pushTokenUpdateHandler: (SessionState2.LoginState, SessionState.UpdatePushToken)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ -> stay(current) }
