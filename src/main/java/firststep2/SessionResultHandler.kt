/*
 * Handles NeedIbContract in CancelledState by entering WaitingState with the event's
 * originalRequest. RetryWithIbContract later turns that into a LoadingState, so the same request
 * is loaded again.
 */
package firststep2

import app.statemachine.StateMachine

internal class SessionResultHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.CancelledState>
) : Function2<FlowState.RequestState.CancelledState, FirstStepAction.NeedIbContract, StateMachine.Transition<FlowState>> {
    override fun invoke(state: FlowState.RequestState.CancelledState, event: FirstStepAction.NeedIbContract): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.RequestState.PendingState.WaitingState(event.originalRequest))
    }
}
