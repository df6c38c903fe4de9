/*
 * Holds a boolean flag observable as a StateFlow, with suspending setters for flag and token.
 */
package app.flags

import kotlinx.coroutines.flow.StateFlow

interface FeatureFlagStore {
    val enabledFlow: StateFlow<Boolean>
    suspend fun setEnabled(value: Boolean)
    suspend fun saveToken(token: String)
}
