/*
 * Ends the loading step: a Finish action received in LoadingState moves the flow to
 * TerminalState.CompletedState. The originalRequest is discarded, since CompletedState is a
 * singleton with no fields.
 */
package firststep2

import app.statemachine.StateMachine

internal class CompleteStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.LoadingState>
) : Function2<FlowState.RequestState.PendingState.LoadingState, FirstStepAction.Finish, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.PendingState.LoadingState,
        event: FirstStepAction.Finish
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.TerminalState.CompletedState)
    }
}
