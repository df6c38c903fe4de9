/*
 * Handles SavePushToken in ApprovedState by moving to RejectedState, whose config binds Complete
 * to reach InitialState and FailSavePushToken to reach ReviewErrorState. The event's fields are
 * not read.
 */
package firststep2

import app.statemachine.StateMachine

internal class SecondaryStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ApprovedState>
) : Function2<FlowState.ReviewState.ApprovedState, FirstStepAction.SavePushToken, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.ReviewState.ApprovedState,
        event: FirstStepAction.SavePushToken
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.ReviewState.RejectedState)
    }
}
