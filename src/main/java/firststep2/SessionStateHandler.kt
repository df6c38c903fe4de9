package firststep2

import app.statemachine.StateMachine

/**
 * Finish from CancelledState goes straight to CompletedState. CompleteStateHandler does the same
 * from LoadingState.
 */
internal class SessionStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.CancelledState>
) : Function2<FlowState.RequestState.CancelledState, FirstStepAction.Finish, FlowState.TerminalState.CompletedState> {
    override fun invoke(
        state: FlowState.RequestState.CancelledState,
        event: FirstStepAction.Finish
    ): FlowState.TerminalState.CompletedState {
        return stateRef.transitionToState(state, FlowState.TerminalState.CompletedState)
    }
}
