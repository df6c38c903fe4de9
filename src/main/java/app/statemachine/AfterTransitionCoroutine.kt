/*
 * Notifies plain state handlers of every transition result, valid or not.
 */
package app.statemachine

import app.mvi.PlainTransitionHandler

internal suspend fun afterTransition(
    machine: StateMachine<Any, Any>,
    transition: StateMachine.Transition.Result<Any, Any>,
    action: Any
) {
    machine.sideEffectCreators
        .filterIsInstance<PlainTransitionHandler<Any, Any, StateHandler<Any, Any>>>()
        .forEach {
            // A null from sideEffectFor skips that creator, and the others still run in list
            // order.
            it.sideEffectFor(transition.fromState, action)?.handleTransition(machine, transition)
        }
}
