/*
 * Registers one transition on ApprovedState: a SavePushToken action goes to SecondaryStateHandler,
 * which moves the flow to RejectedState. Other actions get no handler from this config.
 */
package firststep2

import app.statemachine.StateMachine

internal object ApprovedStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ApprovedState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.ApprovedState>
    ) {
        state.on<FirstStepAction.SavePushToken>(
            SecondaryStateHandler(state)
        )
    }
}
