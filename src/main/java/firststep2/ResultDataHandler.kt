/*
 * Handles Resume in RequestState.ErrorState by returning to IdleState. The throwable and request
 * held by ErrorState are discarded, so nothing of the failure survives.
 */
package firststep2

import app.statemachine.StateMachine

internal class ResultDataHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.ErrorState>
) : Function2<FlowState.RequestState.ErrorState, FirstStepAction.Resume, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.ErrorState,
        event: FirstStepAction.Resume
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.RequestState.IdleState)
    }
}
