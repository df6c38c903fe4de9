package app.card

import app.statemachine.StateMachine

/**
 * From Error, Active goes to Loading and Refresh to RefreshErrorLoading, both keeping userName.
 */
internal val `cardRetryStateBuilder`: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.Error>.() -> Unit = {
  on<MyCardState.Active> {
    transitionToState(
      fromState = this, toState = CardState.Loading(userName)
    )
  }
  on<MyCardState.Refresh> {
    transitionToState(
      fromState = this, toState = CardState.RefreshErrorLoading(userName)
    )
  }
}
