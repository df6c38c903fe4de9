/*
 * Builds the card state graph that MyCardTopStateMachine receives as init. When invoked with the
 * graph builder, it attaches a handler set to each CardState matcher, and the events are typed as
 * MyCardState. Most handler sets are named objects. The reload error and recommend-update error
 * states instead use inline blocks that react to the Active and Inactive events.
 */
package app.card

import app.statemachine.StateMachine

internal object StateBindingsRegistrar : (StateMachine.GraphBuilder<CardState, MyCardState>) -> Unit {
    override fun invoke(graph: StateMachine.GraphBuilder<CardState, MyCardState>) {
        graph.state(StateMachine.Matcher.of<CardState.IdleState>(), RegisterCardStateHandler)
        graph.state(StateMachine.Matcher.of<CardState.LoadingState>(), RegisterSecondaryHandlers)
        graph.state(StateMachine.Matcher.of<CardState.ResultState>(), RegisterCardDetailsHandler)
        graph.state(StateMachine.Matcher.of<CardState.ResultState.SuccessState>(), RegisterCardNestedHandlers)
        graph.state(StateMachine.Matcher.of<CardState.ResultState.RefreshLoadingState>(), RegisterCardDetailErrorHandlers)
        graph.state(StateMachine.Matcher.of<CardState.ResultState.UpdateLoadingState>(), StateBindingsInstaller)
        graph.state(StateMachine.Matcher.of<CardState.ResultState.RefreshErrorState>(), ReadyStateBindingsInstaller)
        // Each binding here is built from the state block's receiver, so it can act within this
        // state's scope.
        graph.state(StateMachine.Matcher.of<CardState.ResultState.ReloadErrorState>()) {
            this.on<MyCardState.Active>(CompletedEventBinding(this))
            this.on<MyCardState.Inactive>(ProgressCompletedEventBinding(this))
        }
        // After a failed recommend update, Active retries by moving to UpdateLoadingState and
        // Inactive returns to SuccessState. Both copy userName and myCardAndSMInfo from the
        // current state, so the card data survives either choice.
        graph.state(StateMachine.Matcher.of<CardState.ResultState.UpdateRecommendErrorState>()) {
            this.on<MyCardState.Active> { transitionToState(this, CardState.ResultState.UpdateLoadingState(userName, myCardAndSMInfo)) }
            this.on<MyCardState.Inactive> { transitionToState(this, CardState.ResultState.SuccessState(userName, myCardAndSMInfo)) }
        }
        graph.state(StateMachine.Matcher.of<CardState.ResultState.DeleteErrorState>(), LoadingStateBuilder)
        graph.state(StateMachine.Matcher.of<CardState.ResultState.DeleteAlertErrorState>(), ErrorStateBuilder)
        graph.state(StateMachine.Matcher.of<CardState.ErrorState>(), RetryStateBuilder)
        graph.state(StateMachine.Matcher.of<CardState.RefreshErrorLoadingState>(), RegisterDataAndErrorHandlers)
    }
}
