package app.statemachine

import app.sideeffect.ValidTransitionHandler

/**
 * Non-Valid transitions are skipped; only ValidTransitionHandler creators run, in
 * sideEffectCreators order.
 */
internal suspend fun afterJobs(
    transition: StateMachine.Transition<Any, Any>,
    machine: StateMachine<Any, Any>,
    action: Any,
) {
    (transition as? StateMachine.Transition.Valid<Any, Any>)?.let { validTransition ->
        machine.sideEffectCreators
            .filterIsInstance<ValidTransitionHandler<Any, Any>>()
            .forEach {
                // A null side effect means this creator has nothing for this fromState and action.
                it.sideEffectFor(transition.fromState, action)?.handleTransition(
                    machine,
                    validTransition
                )
            }
    }
}
