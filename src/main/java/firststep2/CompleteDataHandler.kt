/*
 * Handles Resume while in RetryErrorState by returning the flow to IdleState. The stored error and
 * originalRequest are dropped, because IdleState is an object with no data.
 */
package firststep2

import app.statemachine.StateMachine

internal class CompleteDataHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.RetryErrorState>
) : Function2<FlowState.RequestState.PendingState.RetryErrorState, FirstStepAction.Resume, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.PendingState.RetryErrorState,
        event: FirstStepAction.Resume
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.RequestState.IdleState)
    }
}
