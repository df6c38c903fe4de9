package app.card

import app.statemachine.StateMachine

/**
 * From Error, Active goes to Loading and Loading to RefreshErrorLoading, both keeping userName.
 */
internal val RetryStateBuilder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ErrorState>.() -> Unit = {
  on<MyCardState.Active> {
    transitionToState(
      this, CardState.LoadingState(userName)
    )
  }
  on<MyCardState.Loading> {
    transitionToState(
      this, CardState.RefreshErrorLoadingState(userName)
    )
  }
}
