package app.card

import app.statemachine.StateMachine

/** Inactive after a failed update: the shown cards are kept as the result. */
internal class ProgressCompletedEventBinding(
    private val builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.ResultState.ReloadErrorState>
) : (CardState.ResultState.ReloadErrorState, MyCardState.Inactive) -> StateMachine.Transition<CardState> {
    override fun invoke(p1: CardState.ResultState.ReloadErrorState, p2: MyCardState.Inactive): StateMachine.Transition<CardState> =
        with(builder) { p1.transitionTo(CardState.ResultState.SuccessState(p1.userName, p1.myCardAndSMInfo)) }
}
