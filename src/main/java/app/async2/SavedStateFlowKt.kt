/*
 * Exposes a saved-state key as a MutableStateFlow backed by that key's LiveData.
 */
package app.async2

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow

fun <T> SavedStateHandle.stateFlow(key: String, initialValue: T): MutableStateFlow<T> =
    SavedStateStateFlow(key, initialValue, getLiveData(key, initialValue))
