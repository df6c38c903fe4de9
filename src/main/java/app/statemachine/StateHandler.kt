package app.statemachine

/**
 * Takes any Transition, not only Valid ones, so implementations must tell them apart.
 */
interface StateHandler<STATE, ACTION> : SideEffect {
    suspend fun handleTransition(
        stateStore: StateStore<STATE, ACTION>,
        transition: StateMachine.Transition<out STATE, out ACTION>
    )
}
