package firststep2

import app.statemachine.StateMachine

/**
 * StartFirstStep from ErrorState returns to CancelledState, where Finish, failure and
 * NeedIbContract are handled again.
 */
internal class ResultStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.ErrorState>
) : Function2<FlowState.RequestState.ErrorState, FirstStepAction.StartFirstStep, FlowState.RequestState.CancelledState> {
    override fun invoke(
        state: FlowState.RequestState.ErrorState,
        event: FirstStepAction.StartFirstStep
    ): FlowState.RequestState.CancelledState {
        return stateRef.transitionToState(state, FlowState.RequestState.CancelledState)
    }
}
