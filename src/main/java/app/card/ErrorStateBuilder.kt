/*
 * Configures transitions out of DeleteAlertErrorState: an Active event moves to UpdateLoadingState
 * and an Inactive event to SuccessState, both keeping userName and myCardAndSMInfo.
 */
package app.card

import app.statemachine.StateMachine

internal val ErrorStateBuilder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.DeleteAlertErrorState>.() -> Unit = {
  on<MyCardState.Active> {
    transitionToState(
      this,
      CardState.ResultState.UpdateLoadingState(userName,
        myCardAndSMInfo)
    )
  }
  on<MyCardState.Inactive> { transitionToState(this, CardState.ResultState.SuccessState(userName, myCardAndSMInfo)) }
}
