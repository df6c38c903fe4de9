/*
 * Binds ReviewErrorState's exits: StartFirstStep goes to RejectedState through ErrorStateHandler,
 * and Resume goes to ApprovedState through ErrorDataHandler, so both keep the flow inside
 * ReviewState.
 */
package firststep2

import app.statemachine.StateMachine

internal object ReviewErrorStateConfig : Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ReviewErrorState>, Unit> {
    override fun invoke(state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ReviewErrorState>) {
        state.on<FirstStepAction.StartFirstStep>(ErrorStateHandler(state))
        state.on<FirstStepAction.Resume>(ErrorDataHandler(state))
    }
}
