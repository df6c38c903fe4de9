/*
 * On RetryWithIbContract in WaitingState, starts loading again by building a LoadingState from the
 * waiting state's originalRequest. SessionResultHandler put that request there from the
 * NeedIbContract event.
 */
package firststep2

import app.statemachine.StateMachine

internal class ResultEventHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.WaitingState>
) : Function2<FlowState.RequestState.PendingState.WaitingState, FirstStepAction.RetryWithIbContract, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.RequestState.PendingState.WaitingState,
        event: FirstStepAction.RetryWithIbContract
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.RequestState.PendingState.LoadingState(state.originalRequest))
    }
}
