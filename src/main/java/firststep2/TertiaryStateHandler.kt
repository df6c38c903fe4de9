/*
 * On Complete in RejectedState, returns the whole flow to FlowState.InitialState, not to a
 * TerminalState. The event's fields are not read, so every Complete here has the same effect.
 */
package firststep2

import app.statemachine.StateMachine

internal class TertiaryStateHandler(
    private val stateRef: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.ReviewState.RejectedState>
) : Function2<FlowState.ReviewState.RejectedState, FirstStepAction.Complete, StateMachine.Transition<FlowState>> {
    override fun invoke(
        state: FlowState.ReviewState.RejectedState,
        event: FirstStepAction.Complete
    ): StateMachine.Transition<FlowState> {
        return stateRef.transitionToState(state, FlowState.InitialState)
    }
}
