/*
 * On FailSaveUseBiometrics, a suspended attempt moves to AbortedState holding the event's
 * throwable, unlike the Reset path in DefaultChildTransition, which ignores its event and goes to
 * ApprovedState.
 */
package firststep2

import app.statemachine.StateMachine

internal class ErrorChildTransition(
    private val outer: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.SuspendedState>
) : (FlowState.AttemptState.SuspendedState, FirstStepAction.FailSaveUseBiometrics) -> StateMachine.Transition<FlowState> {

    override fun invoke(state: FlowState.AttemptState.SuspendedState, event: FirstStepAction.FailSaveUseBiometrics): StateMachine.Transition<FlowState> {
        return outer.transitionToState(state, FlowState.AttemptState.AbortedState(event.throwable))
    }
}
