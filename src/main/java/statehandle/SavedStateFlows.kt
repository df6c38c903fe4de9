package statehandle

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow whose value is kept in this handle under [key]: it starts from the saved value
 * (or [initialValue]) and every value set is saved again.
 */
fun <T> SavedStateHandle.getMutableStateFlow(key: String, initialValue: T): MutableStateFlow<T> =
    SavedStateFlow(this, key, MutableStateFlow(get<T>(key) ?: initialValue.also { set(key, it) }))

private class SavedStateFlow<T>(
    private val handle: SavedStateHandle,
    private val key: String,
    private val flow: MutableStateFlow<T>,
) : MutableStateFlow<T> by flow {
    override var value: T
        get() = flow.value
        set(value) {
            handle[key] = value
            flow.value = value
        }

    override fun compareAndSet(expect: T, update: T): Boolean =
        flow.compareAndSet(expect, update).also { if (it) handle[key] = update }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }
}
