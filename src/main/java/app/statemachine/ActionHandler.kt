package app.statemachine

/**
 * Executed before a transition
 */
interface ActionHandler<STATE, ACTION> : SideEffect {
    /**
     * beforeJob passes the same state it used to pick this handler.
     */
    suspend fun handleAction(state: STATE, action: ACTION)
}
