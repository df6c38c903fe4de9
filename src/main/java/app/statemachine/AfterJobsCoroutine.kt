/*
 * Runs after-transition jobs, letting each creator pick a handler from the previous state and the
 * action.
 */
package app.statemachine

import app.mvi.AtomicTransitionHandler

/**
 * Non-Valid transitions are skipped; only AtomicTransitionHandler creators run, in
 * sideEffectCreators order.
 */
internal suspend fun afterJobs(
    transition: StateMachine.Transition.Result<Any, Any>,
    machine: StateMachine<Any, Any>,
    action: Any,
) {
    (transition as? StateMachine.Transition.Valid<Any, Any>)?.let { validTransition ->
        machine.sideEffectCreators
            .filterIsInstance<AtomicTransitionHandler<Any, Any, TransitionHandler<Any, Any>>>()
            .forEach {
                // A null handler skips this creator, and the Valid cast is passed on so handlers
                // receive the narrower type.
                it.sideEffectFor(transition.fromState, action)?.handleTransition(
                    machine,
                    validTransition
                )
            }
    }
}
