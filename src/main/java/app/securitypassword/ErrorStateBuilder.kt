package app.securitypassword

import app.statemachine.StateMachine

val ErrorStateBuilder:
  StateMachine.GraphBuilder<ResetState, ResetEvent>.StateConfigBuilder<ResetState.Error>.() -> Unit =
  {
    on(ResetEvent.ResetInput.RetryEvent::class) {
      // Retry reenters Submitting and, being a ResetInput, reruns confirmDisposition.
      transitionToState(ResetState.SubmittingState)
    }
    on(ResetEvent.DismissEvent::class) {
      transitionToState(ResetState.IdleState)
    }
  }
