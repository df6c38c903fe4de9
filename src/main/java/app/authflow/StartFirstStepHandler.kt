package app.authflow

import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

/**
 * SessionState.Confirmed を受けて ProcessState へ遷移。
 * FirstStepProcess は 1 固定。
 */
internal val startFirstStepHandler: (SessionState2.LoginState, SessionState.Confirmed)
  -> TransitionOrStay<SessionState2.LoginState, SessionState2.LoginEffect> =
  reducer@{ current, _ ->
    transitionTo(
      current,
      SessionState2.LoginEffect.ProcessState(
        process = FirstStepProcess.fromOrder(1),
        isInitializationNecessary = false,
      ),
    )
  }
