package app.bradarix

/**
 * Suspends until collection of statesChange ends.
 */
internal suspend fun BradaRixStateMachine.collectChildrenDict() {
	statesChange.collectStates()
}
