/*
 * On FailSyraDor during LoadingState, moves the flow to RetryErrorState, carrying the failure's
 * throwable and request plus the loading state's originalRequest.
 */
package firststep2

import app.statemachine.StateMachine

internal class CompleteErrorHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.LoadingState>
) : Function2<FlowState.RequestState.PendingState.LoadingState, FirstStepAction.FailSyraDor, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.PendingState.LoadingState,
        event: FirstStepAction.FailSyraDor
    ): StateMachine.Transition<FlowState> {
        // Keeping originalRequest lets a later StartFirstStep rebuild LoadingState from it through
        // CompleteEventHandler.
        return stateRef.transitionToState(
            state,
            FlowState.RequestState.PendingState.RetryErrorState(
                event.throwable,
                event.request,
                state.originalRequest
            )
        )
    }
}
