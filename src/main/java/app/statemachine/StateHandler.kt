/*
 * A side effect that receives the store and any transition result, valid or not.
 */
package app.statemachine

interface StateHandler<STATE : Any, ACTION : Any> : SideEffect {
    suspend fun handleTransition(
        stateStore: StateStore<STATE, ACTION>,
        transition: StateMachine.Transition.Result<out STATE, out ACTION>
    )
}
