/*
 * On Finish in CancelledState, ends the flow at TerminalState.CompletedState, the same target
 * CompleteStateHandler uses for Finish in LoadingState. No data from the event is used.
 */
package firststep2

import app.statemachine.StateMachine

internal class SessionStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.CancelledState>
) : Function2<FlowState.RequestState.CancelledState, FirstStepAction.Finish, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.CancelledState,
        event: FirstStepAction.Finish
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.TerminalState.CompletedState)
    }
}
