// Stand-in for the vendor's shared UI library (not served by any registry): only the members the app calls.
package shared.core.app.ui.presentation.settings.push

import kotlinx.coroutines.flow.Flow

interface PushStore {
    fun getState(): PushViewState

    fun getStates(): Flow<PushViewState>

    suspend fun load()

    suspend fun dispatch(action: PushAction)
}
