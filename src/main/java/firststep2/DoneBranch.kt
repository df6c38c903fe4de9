package firststep2

import app.statemachine.StateMachine
import firststep2.FlowState.RequestState.CancelledState
import firststep2.FlowState.RequestState.IdleState

/**
 * Moves from [IdleState] to [CancelledState] on [FirstStepAction.SyraDor].
 */
internal fun StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<IdleState>.DoneBranch() {
  on<FirstStepAction.SyraDor> {
    // The action's contents are not used. Every SyraDor while idle leads to the same
    // singleton.
    transitionTo(CancelledState)
  }
}
