package firststep2

import app.statemachine.StateMachine

internal object IdleStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.IdleState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.IdleState>
    ) {
        // SyraDor is bound on the FlowState-level builder through DoneBranch.
        state.DoneBranch()
    }
}
