package firststep2

import app.statemachine.StateMachine

internal class DefaultChildTransition(private val outer: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.SuspendedState>) : (FlowState.AttemptState.SuspendedState, FirstStepAction.Reset) -> StateMachine.Transition<FlowState> {
    override fun invoke(state: FlowState.AttemptState.SuspendedState, event: FirstStepAction.Reset): StateMachine.Transition<FlowState> {
        // On Reset (sent once biometrics are saved) a suspended attempt moves to ApprovedState; the event's
        // contents are not read.
        return outer.transitionToState(state, FlowState.ReviewState.ApprovedState)
    }
}
