/*
 * Handles a FailSavePasscode action in SkippedState by moving the flow to FailedState, which is
 * built from the action's throwable. SkippedStateConfig creates it with the skipped state's
 * builder, and that builder produces the transition.
 */
package firststep2

import app.statemachine.StateMachine

internal class BiometricsFailHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.SkippedState>
) : (
    FlowState.TerminalState.SkippedState,
    FirstStepAction.FailSavePasscode
) -> StateMachine.Transition<FlowState> {
    
    override fun invoke(state: FlowState.TerminalState.SkippedState, action: FirstStepAction.FailSavePasscode): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.TerminalState.FailedState(action.throwable))
    }
}
