/*
 * Registers how a Queued state leaves the queue: Start begins loading with the same type and
 * isRequired, while Complete returns to Stable without changing the value, recording Complete as
 * its action.
 */
package app.settings

import app.statemachine.StateMachine

object QueuedStateConfig :
    (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Queued>) -> Unit {
    override fun invoke(scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Queued>) {
        scope.on(StateMachine.Matcher(PushStatusAction.Start::class)) { action ->
            scope.transitionToState(this, PushStatusState.Loading(type, isRequired, action))
        }
        scope.on(StateMachine.Matcher(PushStatusAction.Complete::class)) { action ->
            scope.transitionToState(this, PushStatusState.Stable(type, isRequired, action))
        }
    }
}
