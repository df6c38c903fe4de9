/*
 * Configures Idle so a Start event is handled by a StartHandler bound to the same state builder.
 */
package app.jalmera.apply

import app.statemachine.StateMachine

object ApplyStateHandler {

    fun attach(state: StateMachine.GraphBuilder<ApplyJalmeRaCardState, ApplyEvent>.StateConfigBuilder<ApplyJalmeRaCardState.Idle>) {
        state.on(StateMachine.Matcher.of(ApplyEvent.Start::class), StartHandler(state)::handle)
    }
}
