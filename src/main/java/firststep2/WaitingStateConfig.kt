/*
 * Binds only RetryWithIbContract on WaitingState, so the flow leaves waiting solely by rebuilding
 * a LoadingState from originalRequest through ResultEventHandler.
 */
package firststep2

import app.statemachine.StateMachine

internal object WaitingStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.WaitingState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.WaitingState>
    ) {
        state.on<FirstStepAction.RetryWithIbContract>(
            ResultEventHandler(state)
        )
    }
}
