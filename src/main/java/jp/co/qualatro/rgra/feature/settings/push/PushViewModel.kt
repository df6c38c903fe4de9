/*
 * Exposes a push-settings store to the UI as LiveData and sends user input back to it as actions.
 * The store is resolved from the injector with the saved state, and its state flow feeds
 * pushItems, loading and an error-reporting collector. Loading starts on construction, and toggles
 * and error resolution are dispatched on viewModelScope.
 */
package jp.co.qualatro.rgra.feature.settings.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import jp.co.qualatro.rgra.common.BaseViewModel
import jp.co.qualatro.rgra.common.Event
import jp.co.qualatro.rgra.common.injection.injectLazy
import jp.co.qualatro.rgra.mpp.domain.PushItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import shared.core.app.ui.presentation.base.injection.Injector
import shared.core.app.ui.presentation.base.state.AppStateMachine
import shared.core.app.ui.presentation.settings.push.PushAction
import shared.core.app.ui.presentation.settings.push.PushStore
import shared.core.app.ui.presentation.settings.push.PushViewState

class PushViewModel(
    appStateMachine: AppStateMachine,
    injector: Injector<PushStore>,
    private val savedState: SavedStateHandle
) : BaseViewModel(appStateMachine), PushListener {

    /**
     * Resolution is lazy, but the currentState initializer reads store during construction, so the
     * store is created then.
     */
    private val storeLazy = injector.injectLazy(savedState)
    private val store: PushStore
        get() = storeLazy.value

    /**
     * Snapshot taken once at construction; it does not follow later state changes.
     */
    val currentState: PushViewState = store.getState()

    /**
     * Only Loaded states emit here, so observers keep the last list they received while the store
     * is in any other state.
     */
    val pushItems: LiveData<List<PushItem>> =
        store.getStates()
            .filterIsInstance<PushViewState.Loaded>()
            .map { it.items }
            .asLiveData(viewModelScope.coroutineContext)

    val loading: LiveData<Boolean> =
        store.getStates()
            .map { it is PushViewState.Loading || it is PushViewState.Loaded.Refreshing }
            .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            store.load()
        }

        // The collected values are ignored; this collector only routes errors from the state flow
        // to reportError.
        store.getStates()
            .catch { error ->
                reportError(error)
            }
            .launchIn(viewModelScope)
    }

    override fun onSwitchToggle(content: PushToggleContent) {
        viewModelScope.launch {
            val toggle = content.toggle
            // Sends the inverted flag, so a toggle that is currently enabled dispatches Toggle(id,
            // false).
            val updated = !toggle.enabled
            store.dispatch(PushAction.Toggle(toggle.id, updated))
        }
    }

    private val unitEventSource = MutableLiveData<Event<Unit>>()
    val unitEvent: LiveData<Event<Unit>> = unitEventSource

    fun emitUnitEvent() {
        // This uses setValue, so it must run on the main thread, and each call wraps a new Event.
        unitEventSource.value = Event(Unit)
    }

    fun resolveError() = viewModelScope.launch {
        store.dispatch(PushAction.ResolveError)
    }
}
