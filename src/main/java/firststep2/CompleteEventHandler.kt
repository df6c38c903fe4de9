/*
 * Restarts loading from RetryErrorState on StartFirstStep. A new LoadingState is built from the
 * retained originalRequest, so the retry uses the first request, not the one recorded with the
 * error.
 */
package firststep2

import app.statemachine.StateMachine

internal class CompleteEventHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.RetryErrorState>
) : Function2<FlowState.RequestState.PendingState.RetryErrorState, FirstStepAction.StartFirstStep, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.PendingState.RetryErrorState,
        event: FirstStepAction.StartFirstStep
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.RequestState.PendingState.LoadingState(state.originalRequest))
    }
}
