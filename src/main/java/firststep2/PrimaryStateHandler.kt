/*
 * Transition used for Resume in AbortedState. It ignores the event's contents and always moves the
 * flow to AttemptState.DeniedState, a state with no fields.
 */
package firststep2

import app.statemachine.StateMachine

internal class PrimaryStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.AbortedState>
) : Function2<FlowState.AttemptState.AbortedState, FirstStepAction.Resume, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.AttemptState.AbortedState,
        event: FirstStepAction.Resume
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.AttemptState.DeniedState)
    }
}
