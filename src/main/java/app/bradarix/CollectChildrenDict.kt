/*
 * collectLatest cancels work for the previous children map as soon as a new one arrives.
 */
package app.bradarix

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BradaRixStateMachine.collectChildrenDict() {
	states.collectLatest { ChildrenDictCollector(this).emit(it) }
}
