package app.card

import app.statemachine.StateMachine

/**
 * Moves None to Loading on Idle, carrying userName over; the event itself is never read.
 */
internal class IdleToLoadingHandler(
  private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.None>
) : (CardState.None, MyCardState.Idle) -> CardState.Loading {
  override fun invoke(
    idle: CardState.None,
    event: MyCardState.Idle
  ): CardState.Loading = builder.run {
    transitionToState(
      fromState = idle,
      toState = CardState.Loading(
        userName = idle.userName
      )
    )
  }
}
