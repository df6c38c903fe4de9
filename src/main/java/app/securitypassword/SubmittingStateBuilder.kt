package app.securitypassword

import app.statemachine.StateMachine

val SubmittingStateBuilder:
  StateMachine.GraphBuilder<ResetState, ResetEvent>.StateConfigBuilder<ResetState.SubmittingState>.() -> Unit =
  {
    on(ResetEvent.SucceedEvent::class) {
      // Only the two outcome events from initializePassword are configured for this state.
      transitionToState(ResetState.SuccessState)
    }
    on(ResetEvent.Fail::class) { (throwable) ->
      transitionToState(ResetState.Error(throwable))
    }
  }
