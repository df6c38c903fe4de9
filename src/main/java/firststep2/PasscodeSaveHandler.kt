/*
 * Handles SavePasscode in CompletedState by moving the flow to SkippedState. The passcode string
 * in the action is not passed into the new state, and CompletedStateConfig supplies the builder
 * used.
 */
package firststep2

import app.statemachine.StateMachine

internal class PasscodeSaveHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.CompletedState>
) : (
    FlowState.TerminalState.CompletedState,
    FirstStepAction.SavePasscode
) -> StateMachine.Transition<FlowState> {
    
    override fun invoke(state: FlowState.TerminalState.CompletedState, action: FirstStepAction.SavePasscode): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.TerminalState.SkippedState)
    }
}
