/*
 * Configures IdleState: only a submit event has a transition here, moving the machine to
 * SubmittingState.
 */
package app.securitypassword

import app.statemachine.StateMachine

val IdleStateBuilder:
  StateMachine.GraphBuilder<ResetState, ResetEvent>.StateConfigBuilder<ResetState.IdleState>.() -> Unit =
  {
    on<ResetEvent.ResetInput.SubmitEvent> {
      transitionToState(this, ResetState.SubmittingState)
    }
  }
