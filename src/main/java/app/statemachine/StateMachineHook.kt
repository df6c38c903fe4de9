/*
 * A suspending side effect that is handed the whole state machine of type SM.
 */
package app.statemachine

interface StateMachineHook<SM : StateMachine<*, *>> : SideEffect {
    suspend fun process(
        stateMachine: SM
    )
}
