/*
 * Handles Resume in FailedState by returning the flow to CompletedState through the builder given
 * by FailedStateConfig. The throwable held by FailedState is not carried over.
 */
package firststep2

import app.statemachine.StateMachine

internal class PushTokenSaveHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.TerminalState.FailedState>
) : (
    FlowState.TerminalState.FailedState,
    FirstStepAction.Resume
) -> StateMachine.Transition<FlowState> {
    
    override fun invoke(state: FlowState.TerminalState.FailedState, action: FirstStepAction.Resume): StateMachine.Transition<FlowState> {
        // 使用する情報を持たないケースのためアクションを渡さずそのまま遷移
        return stateRef.transitionToState(state, FlowState.TerminalState.CompletedState)
    }
}
