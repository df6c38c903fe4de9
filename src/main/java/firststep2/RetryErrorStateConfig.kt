/*
 * Configures the retry-error pending state with two routes: StartFirstStep goes to
 * CompleteEventHandler and Resume goes to CompleteDataHandler. Each handler is built with this
 * state's builder.
 */
package firststep2

import app.statemachine.StateMachine

internal object RetryErrorStateConfig :
    (StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.RetryErrorState>) -> Unit {

    override fun invoke(state: StateMachine.GraphBuilder<FlowState, FirstStepAction>.StateConfigBuilder<FlowState.RequestState.PendingState.RetryErrorState>) {
        state.on(StateMachine.Matcher.of(FirstStepAction.StartFirstStep::class), CompleteEventHandler(state))
        state.on(StateMachine.Matcher.of(FirstStepAction.Resume::class), CompleteDataHandler(state))
    }
}
