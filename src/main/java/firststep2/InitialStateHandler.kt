package firststep2

import app.statemachine.StateMachine

/**
 * Routes every SaveUseBiometrics action to a DeniedBranch bound to this builder.
 */
internal val initialStateHandler: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState>.() -> Unit = {
    on(StateMachine.Matcher.any<FirstStepAction, FirstStepAction.SaveUseBiometrics>(), DeniedBranch(this))
}
