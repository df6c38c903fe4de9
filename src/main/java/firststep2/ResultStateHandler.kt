/*
 * Handles StartFirstStep in RequestState.ErrorState by moving to CancelledState, where Finish,
 * FailSyraDor and NeedIbContract are bound. The error details are not carried forward.
 */
package firststep2

import app.statemachine.StateMachine

internal class ResultStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.ErrorState>
) : Function2<FlowState.RequestState.ErrorState, FirstStepAction.StartFirstStep, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.ErrorState,
        event: FirstStepAction.StartFirstStep
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.RequestState.CancelledState)
    }
}
