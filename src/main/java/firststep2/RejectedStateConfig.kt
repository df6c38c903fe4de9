/*
 * Configures RejectedState with two exits: Complete resets the flow to InitialState via
 * TertiaryStateHandler, and FailSavePushToken records the failure in ReviewErrorState via
 * TertiaryErrorHandler.
 */
package firststep2

import app.statemachine.StateMachine

internal object RejectedStateConfig : Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.RejectedState>, Unit> {
    override fun invoke(state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.RejectedState>) {
        state.on<FirstStepAction.Complete>(TertiaryStateHandler(state))
        state.on<FirstStepAction.FailSavePushToken>(TertiaryErrorHandler(state))
    }
}
