/*
 * Configures SubmittingState: SucceedEvent moves to SuccessState, and Fail is destructured so its
 * throwable becomes the new Error state.
 */
package app.securitypassword

import app.statemachine.StateMachine

val SubmittingStateBuilder:
  StateMachine.GraphBuilder<ResetState, ResetEvent>.StateConfigBuilder<ResetState.SubmittingState>.() -> Unit =
  {
    on<ResetEvent.SucceedEvent> {
      transitionToState(this, ResetState.SuccessState)
    }
    on<ResetEvent.Fail> { (throwable) ->
      transitionToState(this, ResetState.Error(throwable))
    }
  }
