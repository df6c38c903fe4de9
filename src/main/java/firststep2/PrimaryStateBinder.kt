package firststep2

import app.statemachine.StateMachine

internal object PrimaryStateBinder :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState>
    ) {
        // These handlers are registered on the FlowState-level builder, so Reset and
        // FailSaveUseBiometrics go through the child transitions.
        state.on<FirstStepAction.Reset>(
            transitionFn = DefaultChildTransition(state)
        )
        state.on<FirstStepAction.FailSaveUseBiometrics>(
            transitionFn = ErrorChildTransition(state)
        )
    }
}
