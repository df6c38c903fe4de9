/*
 * Handles Start in Idle by moving to Loading through the Idle state's builder; the event itself
 * carries no data.
 */
package app.jalmera.apply

import app.statemachine.StateMachine

class StartHandler(
    private val scope: StateMachine.GraphBuilder<ApplyJalmeRaCardState, ApplyEvent>.StateConfigBuilder<ApplyJalmeRaCardState.Idle>,
) {
    fun handle(state: ApplyJalmeRaCardState.Idle, event: ApplyEvent.Start) =
        scope.transitionToState(state, ApplyJalmeRaCardState.Loading)
}
