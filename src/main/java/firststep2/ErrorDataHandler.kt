/*
 * Handles Resume in ReviewErrorState by moving to ApprovedState, where SavePushToken can be raised
 * again. The stored throwable and request are not carried over.
 */
package firststep2

import app.statemachine.StateMachine

internal class ErrorDataHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ReviewErrorState>
) : Function2<FlowState.ReviewState.ReviewErrorState, FirstStepAction.Resume, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.ReviewState.ReviewErrorState,
        event: FirstStepAction.Resume
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.ReviewState.ApprovedState)
    }
}
