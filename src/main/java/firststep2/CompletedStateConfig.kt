/*
 * Configures CompletedState so that a SavePasscode action is routed to PasscodeSaveHandler, which
 * moves the flow on to SkippedState.
 */
package firststep2

import app.statemachine.StateMachine

internal object CompletedStateConfig :
    (StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.CompletedState>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.CompletedState>) {
        state.on(StateMachine.Matcher.of(FirstStepAction.SavePasscode::class), PasscodeSaveHandler(state))
    }
}
