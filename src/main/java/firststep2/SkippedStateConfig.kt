/*
 * Configures SkippedState with two routes. Retry leads through BiometricsSaveHandler to
 * DeniedState, and FailSavePasscode leads through BiometricsFailHandler to a FailedState holding
 * the action's throwable.
 */
package firststep2

import app.statemachine.StateMachine

internal object SkippedStateConfig :
    (StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.SkippedState>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.SkippedState>) {
        state.on(StateMachine.Matcher.of(FirstStepAction.Retry::class), BiometricsSaveHandler(state))
        state.on(StateMachine.Matcher.of(FirstStepAction.FailSavePasscode::class), BiometricsFailHandler(state))
    }
}
