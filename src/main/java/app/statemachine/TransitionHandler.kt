/*
 * Like StateHandler, but handed only Valid transitions, which afterJobs passes after its cast.
 */
package app.statemachine

interface TransitionHandler<STATE : Any, ACTION : Any> : SideEffect {
    suspend fun handleTransition(
        stateStore: StateStore<STATE, ACTION>,
        transition: StateMachine.Transition.Valid<out STATE, out ACTION>
    )
}
