/*
 * Handles a Retry action in SkippedState by moving the flow to AttemptState.DeniedState.
 * SkippedStateConfig wires it in, and it uses that state's builder to produce the transition.
 */
package firststep2

import app.statemachine.StateMachine

internal class BiometricsSaveHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.SkippedState>
) : (
    FlowState.TerminalState.SkippedState,
    FirstStepAction.Retry
) -> StateMachine.Transition<FlowState> {
    
    override fun invoke(state: FlowState.TerminalState.SkippedState, action: FirstStepAction.Retry): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.AttemptState.DeniedState)
    }
}
