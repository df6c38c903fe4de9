package app.authflow

/** InitContext で InitPending を受けて NoEffect へ遷移。 */
internal val initPendingHandler: (SessionState2.LoginEffect.InitContext, SessionState.InitResult.InitPending)
  -> TransitionOrStay<SessionState2.LoginEffect.InitContext, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(current, SessionState2.LoginEffect.NoEffect)
  }
