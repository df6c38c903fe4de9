/*
 * Configures FailedState so that a Resume action is routed to PushTokenSaveHandler, which returns
 * the flow to CompletedState.
 */
package firststep2

import app.statemachine.StateMachine

internal object FailedStateConfig :
    (StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.FailedState>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.FailedState>) {
        state.on(StateMachine.Matcher.of(FirstStepAction.Resume::class), PushTokenSaveHandler(state))
    }
}
