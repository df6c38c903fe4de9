/*
 * Configures the Error state: a retry moves back to SubmittingState to resubmit, and a dismissal
 * returns to IdleState.
 */
package app.securitypassword

import app.statemachine.StateMachine

val ErrorStateBuilder:
  StateMachine.GraphBuilder<ResetState, ResetEvent>.StateConfigBuilder<ResetState.Error>.() -> Unit =
  {
    on<ResetEvent.ResetInput.RetryEvent> {
      transitionToState(this, ResetState.SubmittingState)
    }
    on<ResetEvent.DismissEvent> {
      transitionToState(this, ResetState.IdleState)
    }
  }
