/*
 * Configures transitions out of DeleteErrorState: Active leads to UpdateLoadingState and Inactive
 * to SuccessState, each copying userName and myCardAndSMInfo.
 */
package app.card

import app.statemachine.StateMachine

internal val LoadingStateBuilder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.DeleteErrorState>.() -> Unit = {
  on<MyCardState.Active> {
    transitionToState(this, CardState.ResultState.UpdateLoadingState(userName, myCardAndSMInfo))
  }
  on<MyCardState.Inactive> {
    transitionToState(this, CardState.ResultState.SuccessState(userName, myCardAndSMInfo))
  }
}
