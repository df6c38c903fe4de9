/*
 * Registers SuspendedState's transitions: Reset is handed to DefaultChildTransition and
 * FailSaveUseBiometrics to ErrorChildTransition. Each handler receives this state builder, as the
 * other handlers here do.
 */
package firststep2

import app.statemachine.StateMachine

internal object SuspendedStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.SuspendedState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.AttemptState.SuspendedState>
    ) {
        state.on<FirstStepAction.Reset>(
            DefaultChildTransition(state)
        )
        state.on<FirstStepAction.FailSaveUseBiometrics>(
            ErrorChildTransition(state)
        )
    }
}
