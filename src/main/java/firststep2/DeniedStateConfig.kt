/*
 * Configures the denied attempt state by applying DeniedBranch within its config builder.
 */
package firststep2

import app.statemachine.StateMachine

internal val DeniedStateConfig: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.DeniedState>.() -> Unit = {
    DeniedBranch()
}
