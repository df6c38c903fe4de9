package app.card

import app.statemachine.StateMachine

/** Active after a failed update: the update is retried with the shown cards. */
internal class CompletedEventBinding(
    private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.ReloadErrorState>
) : (CardState.ResultState.ReloadErrorState, MyCardState.Active) -> StateMachine.Transition<CardState> {
    override fun invoke(p1: CardState.ResultState.ReloadErrorState, p2: MyCardState.Active): StateMachine.Transition<CardState> =
        with(builder) { p1.transitionTo(CardState.ResultState.UpdateLoadingState(p1.userName, p1.myCardAndSMInfo)) }
}
