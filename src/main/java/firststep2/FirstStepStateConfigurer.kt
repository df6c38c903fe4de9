package firststep2

import app.statemachine.StateMachine

internal object FirstStepStateConfigurer :
    (StateMachine.GraphBuilder<FlowState, FirstStepAction>) -> Unit {

    /**
     * Registers one configurer per concrete state. FlowState.InitialState has no entry, so this
     * graph gives it no action handlers.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<FlowState, FirstStepAction>) {
        builder.apply {
            state(StateMachine.Matcher.of(FlowState.RequestState.IdleState::class), SessionStateBinder)
            state(StateMachine.Matcher.of(FlowState.RequestState.CancelledState::class), ResultStateBinder)
            state(StateMachine.Matcher.of(FlowState.RequestState.ErrorState::class), ResultEventBinder)
            state(StateMachine.Matcher.of(FlowState.RequestState.PendingState.WaitingState::class), CompleteStateBinder)
            state(StateMachine.Matcher.of(FlowState.RequestState.PendingState.LoadingState::class), CompleteBinder)
            state(StateMachine.Matcher.of(FlowState.RequestState.PendingState.RetryErrorState::class), AuthStateConfigurer)
            
            // The terminal states form a loop. SavePasscode takes CompletedState to SkippedState,
            // and FailSavePasscode takes SkippedState to FailedState. ResumeFirstStep then takes
            // FailedState back to CompletedState.
            state(StateMachine.Matcher.of(FlowState.TerminalState.CompletedState::class), PasscodeStateConfigurer)
            // From SkippedState, Retry leaves the loop for AttemptState.DeniedState.
            state(StateMachine.Matcher.of(FlowState.TerminalState.SkippedState::class), BiometricsStateConfigurer)
            state(StateMachine.Matcher.of(FlowState.TerminalState.FailedState::class), PushTokenStateConfigurer)
            
            state(StateMachine.Matcher.of(FlowState.AttemptState.DeniedState::class), InitialStateHandler)
            state(StateMachine.Matcher.of(FlowState.AttemptState.SuspendedState::class), PrimaryStateBinder)
            state(StateMachine.Matcher.of(FlowState.AttemptState.AbortedState::class), SecondaryStateBinder)
            
            state(StateMachine.Matcher.of(FlowState.ReviewState.ApprovedState::class), TertiaryStateBinder)
            state(StateMachine.Matcher.of(FlowState.ReviewState.RejectedState::class), ErrorStateBinder)
            state(StateMachine.Matcher.of(FlowState.ReviewState.ReviewErrorState::class), RetryStateBinder)
        }
    }
}
