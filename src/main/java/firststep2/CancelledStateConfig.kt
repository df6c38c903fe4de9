package firststep2

import app.statemachine.StateMachine

internal object CancelledStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.CancelledState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.CancelledState>
    ) {
        // CancelledState handles three outcomes: Finish completes the flow, FailSyraDor
        // records an error, and NeedIbContract waits with the original request.
        state.on<FirstStepAction.Finish>(SessionStateHandler(state))
        state.on<FirstStepAction.FailSyraDor>(SessionErrorHandler(state))
        state.on<FirstStepAction.NeedIbContract>(SessionResultHandler(state))
    }
}
