/*
 * Runs action handlers before a transition, each chosen from the current state and the action.
 */
package app.statemachine

import app.mvi.SuspendTransitionHandler

internal suspend fun beforeJob(machine: StateMachine<Any, Any>, state: Any, action: Any) {
    // Handlers run one after another, and each is awaited before the next.
    machine.sideEffectCreators
        .filterIsInstance<SuspendTransitionHandler<Any, Any, ActionHandler<Any, Any>>>()
        .forEach { creator ->
            creator.suspendSideEffectFor(state, action)?.let { it.handleAction(state, action) }
        }
}
