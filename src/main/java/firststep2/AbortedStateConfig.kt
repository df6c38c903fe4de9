/*
 * Wires AbortedState so that a Resume action is handled by PrimaryStateHandler, which moves the
 * flow to DeniedState; no other action is bound here.
 */
package firststep2

import app.statemachine.StateMachine

internal object AbortedStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.AbortedState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.AbortedState>
    ) {
        state.on<FirstStepAction.Resume>(PrimaryStateHandler(state))
    }
}
