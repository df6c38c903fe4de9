/*
 * On StartFirstStep in ReviewErrorState, moves the flow to RejectedState. From there, Complete
 * returns to InitialState and FailSavePushToken leads back to ReviewErrorState.
 */
package firststep2

import app.statemachine.StateMachine

internal class ErrorStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ReviewErrorState>
) : Function2<FlowState.ReviewState.ReviewErrorState, FirstStepAction.StartFirstStep, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.ReviewState.ReviewErrorState,
        event: FirstStepAction.StartFirstStep
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.ReviewState.RejectedState)
    }
}
