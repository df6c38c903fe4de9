/*
 * Declares the first-step state graph by pairing each FlowState subtype with the config object
 * that attaches its action handlers. FirstStepStoreFactory passes this object as the graph of the
 * StateMachine it builds.
 */
package firststep2

import app.statemachine.StateMachine

internal object FirstStepStateConfigurer :
    (StateMachine.GraphBuilder<FlowState, FirstStepAction>) -> Unit {

    override fun invoke(builder: StateMachine.GraphBuilder<FlowState, FirstStepAction>) {
        builder.apply {
            // Fifteen entries follow, one per state type, grouped as request, terminal, attempt
            // and review states. A FlowState subtype added without an entry here gets no handlers
            // from this graph.
            state(StateMachine.Matcher.of(FlowState.RequestState.IdleState::class), IdleStateConfig)
            state(StateMachine.Matcher.of(FlowState.RequestState.CancelledState::class), CancelledStateConfig)
            state(StateMachine.Matcher.of(FlowState.RequestState.ErrorState::class), ErrorStateConfig)
            state(StateMachine.Matcher.of(FlowState.RequestState.PendingState.WaitingState::class), WaitingStateConfig)
            state(StateMachine.Matcher.of(FlowState.RequestState.PendingState.LoadingState::class), LoadingStateConfig)
            state(StateMachine.Matcher.of(FlowState.RequestState.PendingState.RetryErrorState::class), RetryErrorStateConfig)
            
            // Terminal states still get handlers here, so the flow can move on from them; for
            // example, CompletedState goes to SkippedState on SavePasscode.
            state(StateMachine.Matcher.of(FlowState.TerminalState.CompletedState::class), CompletedStateConfig)
            state(StateMachine.Matcher.of(FlowState.TerminalState.SkippedState::class), SkippedStateConfig)
            state(StateMachine.Matcher.of(FlowState.TerminalState.FailedState::class), FailedStateConfig)
            
            state(StateMachine.Matcher.of(FlowState.AttemptState.DeniedState::class), DeniedStateConfig)
            state(StateMachine.Matcher.of(FlowState.AttemptState.SuspendedState::class), SuspendedStateConfig)
            state(StateMachine.Matcher.of(FlowState.AttemptState.AbortedState::class), AbortedStateConfig)
            
            state(StateMachine.Matcher.of(FlowState.ReviewState.ApprovedState::class), ApprovedStateConfig)
            state(StateMachine.Matcher.of(FlowState.ReviewState.RejectedState::class), RejectedStateConfig)
            state(StateMachine.Matcher.of(FlowState.ReviewState.ReviewErrorState::class), ReviewErrorStateConfig)
        }
    }
}
