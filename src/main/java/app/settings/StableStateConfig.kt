/*
 * Registers the moves out of Stable: Initialize replaces isRequired with the action's value and
 * stays Stable, Start begins loading the toggle, and Enqueue parks the setting as Queued.
 */
package app.settings

import app.statemachine.StateMachine

object StableStateConfig :
    (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Stable>) -> Unit {
    override fun invoke(
        scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Stable>
    ) {
        scope.on(StateMachine.Matcher(PushStatusAction.Initialize::class)) { action ->
            scope.transitionToState(this, PushStatusState.Stable(type, action.isRequired, action))
        }
        scope.on(StateMachine.Matcher(PushStatusAction.Start::class)) { action ->
            scope.transitionToState(this, PushStatusState.Loading(type, isRequired, action))
        }
        scope.on(StateMachine.Matcher(PushStatusAction.Enqueue::class)) { action ->
            scope.transitionToState(
                this, PushStatusState.Queued(type, isRequired, action, action.next))
        }
    }
}
