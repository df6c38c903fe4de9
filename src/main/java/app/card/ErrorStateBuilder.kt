package app.card

import app.statemachine.StateMachine

/**
 * Configures DeleteAlertError with the same Active and Inactive targets as LoadingStateBuilder,
 * keeping user and card.
 */
internal val ErrorStateBuilder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.DeleteAlertError>.() -> Unit = {
  on<MyCardState.Active> {
    transitionToState(
      fromState = this,
      toState = CardState.ResultState.UpdLoading(userName,
        myCardAndSMInfo)
    )
  }
  on<MyCardState.Inactive> { transitionToState(fromState = this, toState = CardState.ResultState.Success(userName, myCardAndSMInfo)) }
}
