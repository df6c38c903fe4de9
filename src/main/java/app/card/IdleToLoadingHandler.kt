/*
 * Handles an Idle event that arrives in IdleState by moving to LoadingState with the same
 * userName. builder.run makes the state config builder's transitionToState callable inside invoke.
 */
package app.card

import app.statemachine.StateMachine

internal class IdleToLoadingHandler(
  private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.IdleState>
) : (CardState.IdleState, MyCardState.Idle) -> StateMachine.Transition<CardState> {
  override fun invoke(
    idle: CardState.IdleState,
    event: MyCardState.Idle
  ): StateMachine.Transition<CardState> = builder.run {
    transitionToState(
      idle,
      CardState.LoadingState(
        userName = idle.userName
      )
    )
  }
}
