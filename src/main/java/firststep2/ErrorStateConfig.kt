/*
 * Binds two actions on RequestState.ErrorState: StartFirstStep goes through ResultStateHandler to
 * CancelledState, and Resume goes through ResultDataHandler back to IdleState.
 */
package firststep2

import app.statemachine.StateMachine

internal object ErrorStateConfig :
    Function1<StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.ErrorState>, Unit> {
    override fun invoke(
        state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.ErrorState>
    ) {
        state.on<FirstStepAction.StartFirstStep>(ResultStateHandler(state))
        state.on<FirstStepAction.Resume>(ResultDataHandler(state))
    }
}
