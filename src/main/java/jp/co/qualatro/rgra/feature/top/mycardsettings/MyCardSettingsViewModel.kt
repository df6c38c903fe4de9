/*
 * Holds the card settings screen's state. A saved-state-backed state machine is initialized on
 * creation, and its state stream is shared so one upstream subscription feeds the loading flag,
 * the card-type list and the collector started in init. User actions become Event-wrapped LiveData
 * values for the activity to observe.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.cardfeature.MyCardSettingsState
import app.cardfeature.MyCardSettingsStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class MyCardSettingsViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<MyCardSettingsStateMachine>,
    private val savedStateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {

    internal val cardStateStore: MyCardSettingsStateMachine by
        createSavedIdStateMachine(stateMachineFactory, savedStateHandle)

    /**
     * Replay of 1 gives late subscribers the latest state; WhileSubscribed keeps the upstream
     * running only while a collector exists, which the init collector ensures for the ViewModel's
     * lifetime.
     */
    private val cardState = cardStateStore.observeState()
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            1
        )

    /**
     * Read on first access; throws if the saved state has no "keyInfo" entry.
     */
    val keyInfo: MyCardInfo by lazy { requireNotNull(savedStateHandle.get<MyCardInfo>("keyInfo")) }

    private val _closeEvents = MutableLiveData<Event<Unit>>()
    val closeEvents: LiveData<Event<Unit>> get() = _closeEvents
    private val _selectedType = MutableLiveData<Event<MyCardType>>()
    val selectedType: LiveData<Event<MyCardType>> get() = _selectedType

    /**
     * True only in LoadingState; every other state, including errors, maps to false.
     */
    val loading: Flow<Boolean> = cardState.map { it is MyCardSettingsState.LoadingState }

    /**
     * Only Success states emit, so other states leave the last card list in place.
     */
    val myCards: LiveData<Event<List<MyCardType>>> = cardState
        .filterIsInstance<MyCardSettingsState.Success>()
        .map { Event(it.optionalMyCardTypes) }
        .asLiveData(viewModelScope.coroutineContext)

    fun requestClose() {
        _closeEvents.value = Event(Unit)
    }

    fun selectType(type: MyCardType) {
        _selectedType.value = Event(type)
    }

    init {
        // Initialization runs in its own coroutine, so init does not wait for it.
        viewModelScope.launch {
            cardStateStore.initialize()
        }
        // The initial state loads the card types and error states go to handleError. The loading
        // and myCards streams cover the other states.
        cardState.onEach { state -> collectState(state) }.launchIn(viewModelScope)
    }
}
