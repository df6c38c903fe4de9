package firststep2

import app.statemachine.StateMachine

internal object LoadingStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.LoadingState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.LoadingState>
    ) {
        // LoadingState either finishes, or on FailSyraDor moves to RetryErrorState, keeping
        // originalRequest for another attempt.
        state.on<FirstStepAction.Finish>(
            CompleteStateHandler(state)
        )
        state.on<FirstStepAction.FailSyraDor>(
            CompleteErrorHandler(state)
        )
    }
}
