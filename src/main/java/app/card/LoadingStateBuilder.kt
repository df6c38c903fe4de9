package app.card

import app.statemachine.StateMachine

/**
 * Configures DeleteError: Active leads to UpdLoading, Inactive to Success, both keeping user and
 * card.
 */
internal val LoadingStateBuilder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.DeleteError>.() -> Unit = {
  on<MyCardState.Active> {
    transitionToState(fromState = this, toState = CardState.ResultState.UpdLoading(userName, myCardAndSMInfo))
  }
  on<MyCardState.Inactive> {
    transitionToState(fromState = this, toState = CardState.ResultState.Success(userName, myCardAndSMInfo))
  }
}
