package firststep2

import app.statemachine.StateMachine

internal object SessionStateBinder :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState>
    ) {
        // SyraDor is bound on the FlowState-level builder through DoneBranch.
        state.on<FirstStepAction.SyraDor>(DoneBranch(state))
    }
}
