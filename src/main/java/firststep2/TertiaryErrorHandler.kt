/*
 * Records a FailSavePushToken from RejectedState by moving to ReviewErrorState with the event's
 * throwable and request. ReviewErrorState then offers Resume to ApprovedState and StartFirstStep
 * back to RejectedState.
 */
package firststep2

import app.statemachine.StateMachine

internal class TertiaryErrorHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.RejectedState>
) : Function2<FlowState.ReviewState.RejectedState, FirstStepAction.FailSavePushToken, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.ReviewState.RejectedState,
        event: FirstStepAction.FailSavePushToken
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(
            state,
            FlowState.ReviewState.ReviewErrorState(event.throwable, event.request)
        )
    }
}
