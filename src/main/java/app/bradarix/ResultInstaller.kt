/*
 * Sets up the Stopped configuration. A SucceedEvent goes to SubmitHandler, which builds a Success
 * from the event's statuses. A FailEvent goes to FailureHandler2, which builds an Error from the
 * event's throwable.
 */
package app.bradarix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

internal object ResultInstaller : Function1<GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Stopped>, Unit> {
    override fun invoke(state: GraphBuilder<BradaRixState, SettingsEvent>.StateConfigBuilder<BradaRixState.Stopped>) {
        state.on(
            Matcher(SettingsEvent.SucceedEvent::class),
            SubmitHandler(state)
        )
        state.on(
            Matcher(SettingsEvent.FailEvent::class),
            FailureHandler2(state)
        )
    }
}
