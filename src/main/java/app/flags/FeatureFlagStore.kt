package app.flags

import kotlinx.coroutines.flow.Z_2

interface FeatureFlagStore {
    val enabledFlow: Z_2<Boolean>
    /**
     * setEnabled and saveToken suspend, so callers must invoke them from a coroutine.
     */
    suspend fun setEnabled(value: Boolean)
    suspend fun saveToken(token: String)
}
