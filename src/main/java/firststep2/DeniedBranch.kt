/*
 * Extends the graph builder's DeniedState configuration with one action handler that ignores the
 * action's contents; no other action is handled here.
 */
package firststep2

import app.statemachine.StateMachine
import firststep2.FlowState.AttemptState.DeniedState
import firststep2.FlowState.AttemptState.SuspendedState

/**
 * Moves from [DeniedState] to [SuspendedState] on [FirstStepAction.SaveUseBiometrics].
 */
internal fun StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<DeniedState>.DeniedBranch() {
  on<FirstStepAction.SaveUseBiometrics> {
    transitionTo(SuspendedState)
  }
}
