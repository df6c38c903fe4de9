/*
 * Adapts a MutableLiveData to the MutableStateFlow interface. Writes go to the LiveData, and a
 * forever observer copies each LiveData change into an internal MutableStateFlow, which serves
 * reads and collectors. The observer is added at construction and removed when a collection ends,
 * through a companion coroutine that watches for completion. Because reads come from the internal
 * flow, a write shows in value only after the LiveData has notified the observer.
 */
package app.async2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal class SavedStateStateFlow<T>(
    private val key: String,
    initialValue: T,
    private val liveData: MutableLiveData<T>
) : MutableStateFlow<T> {

    /**
     * Starts from the LiveData's current value when it holds one, otherwise from initialValue.
     */
    private val stateFlow = MutableStateFlow(liveData.value ?: initialValue)

    private val observer = Observer<T> { onLiveDataChanged(it) }

    init {
        liveData.observeForever(observer)
    }

    private fun onLiveDataChanged(value: T) {
        stateFlow.value = value
    }

    private suspend fun observeCompletion() {
        // A StateFlow never completes, so this only takes effect when collect is cancelled
        stateFlow.onCompletion {
            // NonCancellable lets the removal run although the collecting coroutine is already
            // cancelled, and LiveData requires removeObserver on the main thread.
            withContext(NonCancellable + Dispatchers.Main.immediate) {
                Logger.log("LiveDataStateFlow: remove observer of liveData: $key.")
                liveData.removeObserver(observer)
            }
        }.collect(EmptyCollector)
    }

    override suspend fun emit(value: T) {
        withContext(Dispatchers.Main.immediate) {
            liveData.value = value
        }
    }

    /**
     * Runs the real collection and the completion watcher side by side; cancelling the caller
     * cancels both, which triggers the observer removal.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        coroutineScope {
            listOf(
                launch {
                    stateFlow.collect(collector)
                },
                launch {
                    observeCompletion()
                }
            )
        }.joinAll()
        throw IllegalStateException("SharedFlow should never complete!")
    }

    override val replayCache: List<T>
        get() = stateFlow.replayCache

    override var value: T
        get() = stateFlow.value
        set(value) {
            // Sets the LiveData directly without switching threads, so callers must be on the main
            // thread.
            liveData.value = value
        }

    /**
     * Also sets the LiveData on the calling thread and reports success unconditionally.
     */
    override fun tryEmit(value: T): Boolean {
        liveData.value = value
        return true
    }

    /**
     * Swaps the internal flow first and mirrors the new value to the LiveData only when the swap
     * succeeded.
     */
    override fun compareAndSet(expect: T, update: T): Boolean =
        stateFlow.compareAndSet(expect, update).also { if (it) liveData.value = update }

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        stateFlow.resetReplayCache()
    }

    override val subscriptionCount: StateFlow<Int>
        get() = stateFlow.subscriptionCount
}
