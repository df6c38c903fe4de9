/*
 * Exposes a remittance-limit state machine to the top screen as LiveData and StateFlow values. The
 * state machine is created from the factory and the SavedStateHandle, then initialized once in
 * init. Each state it emits feeds isSuccess, limitInfo, limitText and hasError, and also goes to a
 * collector. Navigation and close requests reach observers as Event values set by the two emit
 * methods.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.dialog.stringId as fromResource
import app.dialog.stringVal as fromString
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.Formatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.remittance.RemittanceLimitState.Loaded.Reloading
import app.remittance.RemittanceLimitState.Loaded.Success
import app.remittance.RemittanceLimitState.Loading
import app.remittance.RemittanceLimitViewModel

internal class RemittanceLimitTopViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<RemittanceLimitViewModel>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {
    // ViewStateMachine
    internal val stateMachine by FragmentStateMachineFactory.createSavedIdStateMachine(factory, stateHandle)

    /**
     * True only while the latest state is Success.
     */
    val isSuccess = stateMachine.observeState()
        .map { it is Success }
        .asLiveData(viewModelScope.coroutineContext)

    // Top画面用イベント
    private val _navigateEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent: LiveData<Event<Unit>>
        get() = _navigateEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>>
        get() = _closeEvent

    /**
     * Holds the limit from the most recent Success, and other states leave it as it was. It starts
     * collecting on its first subscriber (Lazily) and stays null until a Success arrives.
     */
    val limitInfo = stateMachine.observeState()
        .filterIsInstance<Success>()
        .map { it.limitInfo }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * A null limit falls back to the default_remittance_limit resource. A currentLimit of 50000 is
     * passed to the yen formatter as the string "50000".
     */
    val limitText = limitInfo
        .map { limit ->
            limit?.let {
                fromString(Formatter.Yen.format(it.currentLimit.toString()))
            } ?: fromResource(R.string.default_remittance_limit)
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * True while the state is Loading or Reloading, and false for every other state.
     */
    val hasError = stateMachine.observeState().map {
        it is Loading || it is Reloading
    }.asLiveData(viewModelScope.coroutineContext)

    init {
        // Initialization runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // Runs for the ViewModel's lifetime: Idle opens the limit info, and every error state is
        // handled, not only the first.
        stateMachine.observeState()
            .onEach { state ->
                CollectStateMachineCollector(this@RemittanceLimitTopViewModel).collect(state)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sets value directly, so this must be called on the main thread. Each call stores a new
     * Event.
     */
    fun emitNavigate() {
        _navigateEvent.value = Event(Unit)
    }

    fun emitClose() {
        _closeEvent.value = Event(Unit)
    }

}
