package jp.co.qualatro.rgra.feature.misc.updaddress

import address.store.AddressStore
import address.store.CheckAvailabilityState
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The address update, shared by its screens (activity scope): first the check whether the address
 * can be changed now, then bank authentication, then the new address.
 */
class UpdateAddressViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<AddressStore>,
    stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {
    internal val stateMachine: AddressStore by createSavedIdStateMachine(factory, stateHandle)

    /** True once the check finds the address changeable, false when it can't be changed now. */
    val isSubmitEnabled: LiveData<Boolean> = stateMachine.observeState()
        .mapNotNull {
            when (it) {
                CheckAvailabilityState.NotChecked -> true
                is CheckAvailabilityState.Unavailable -> false
                else -> null
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    val isProcessing: LiveData<Boolean> = stateMachine.observeState()
        .map { it is CheckAvailabilityState.Checking }
        .asLiveData(viewModelScope.coroutineContext)

    /** Bank authentication is launched once per update, even when the screen is built again. */
    var isAuthStarted = false

    init {
        viewModelScope.launch { stateMachine.initialize() }
        stateMachine.observeState()
            .onEach { collectStateMachineCoroutine(it) }
            .launchIn(viewModelScope)
    }

    /** Checks again after a retryable error. */
    fun submit() {
        viewModelScope.launch { retryCoroutine() }
    }
}
