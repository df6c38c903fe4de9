/*
 * On FailSyraDor in CancelledState, moves to RequestState.ErrorState holding the event's throwable
 * and request. From there, StartFirstStep returns to CancelledState and Resume goes to IdleState.
 */
package firststep2

import app.statemachine.StateMachine

internal class SessionErrorHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.CancelledState>
) : Function2<FlowState.RequestState.CancelledState, FirstStepAction.FailSyraDor, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.CancelledState,
        event: FirstStepAction.FailSyraDor
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(
            state,
            FlowState.RequestState.ErrorState(event.throwable, event.request)
        )
    }
}
