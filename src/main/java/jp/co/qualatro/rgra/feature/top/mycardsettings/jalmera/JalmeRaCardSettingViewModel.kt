/*
 * Runs the card setting screen from a store's state flow. On creation the store is initialized,
 * and an Initial state dispatches an update with the MyCardInfo saved under "keyInfo". Loading and
 * Success are exposed as LiveData, and error states go to the inherited handleError.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.statemachine.ErrorSource
import jalmera.SettingEvent
import jalmera.JalmeRaCardSettingState
import jalmera.JalmeRaCardSettingStore
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class JalmeRaCardSettingViewModel(
    appStateMachine: AppStateMachine,
    storeFactory: SimpleFactory<JalmeRaCardSettingStore>,
    val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Read on first use, when the store first reports Initial; if "keyInfo" is missing, it throws.
     */
    private val keyInfo by lazy {
        stateHandle.get<MyCardInfo>("keyInfo")
            ?: throw IllegalArgumentException("Required value was null.")
    }

    private val stateMachine: Lazy<JalmeRaCardSettingStore> =
        FragmentStateMachineFactory.createSavedIdStateMachine(storeFactory, stateHandle)

    // Replays the latest state to new subscribers
    private val stateFlow = stateMachine.value
        .observeState()
        .shareIn(viewModelScope, started = SharingStarted.WhileSubscribed(), 1)

    /**
     * True only while the store is in Loading, and false for every other state.
     */
    val isLoading: LiveData<Boolean> = stateFlow
        .map {
            it is JalmeRaCardSettingState.Loading
        }
        .asLiveData(viewModelScope.coroutineContext)

    val isSuccess: LiveData<Event<MyCardInfo>> = stateFlow
        .filterIsInstance<JalmeRaCardSettingState.Success>()
        .onEach {
            // This side effect runs only while isSuccess has an active observer, because
            // asLiveData collects only then.
            appStateMachine.dispatch(SessionState.Cleared)
        }
        .map {
            Event(
                it.newMyCardInfo
            )
        }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            stateMachine.value.initialize()
        }
        // This collector keeps the shared flow subscribed for as long as viewModelScope lives, so
        // WhileSubscribed does not stop the upstream between UI observers.
        stateFlow
            .onEach {
                // Each emitted Initial dispatches the update again. States that implement
                // ErrorSource reach handleError only when their error is non-null.
                when (it) {
                    is JalmeRaCardSettingState.Initial -> viewModelScope.launch { stateMachine.value.dispatch(
                        SettingEvent.UpdateSetting(keyInfo)) }
                    is ErrorSource -> it.error?.let(::handleError)
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }
}
