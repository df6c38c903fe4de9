/*
 * Drives the push settings screen from a PushSettingStateMachine. Its state stream feeds LiveData
 * for the list and the switch-enabled flag, and each state also goes to collectStateMachine.
 * Switch toggles come back through onPushSettingChanged as ToggleSetting actions.
 */
package jp.co.qualatro.rgra.feature.settings.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import jp.co.qualatro.rgra.mpp.domain.PushSetting
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.pushsetting.PushSettingLoadState
import app.pushsetting.PushSettingLoadState.SettingsLoadState
import app.pushsetting.PushSettingState
import app.pushsetting.PushSettingStateMachine

class PushSettingsViewModel(
  appStateMachine: AppStateMachine,
  stateMachineFactory: SimpleFactory<PushSettingStateMachine>,
  stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine), PushSettingListener {
  /**
   * The machine is kept in a holder built with the saved state handle, and stateMachine reads the
   * holder's value on every access.
   */
  private val stateMachineHolder =
    createSavedIdStateMachine(stateMachineFactory, stateHandle)
  internal val stateMachine: PushSettingStateMachine
    get() = stateMachineHolder.value

  private val itemsData = stateMachine.observeState()
    // filtering Idle state as they are not loaded yet
    .filterIsInstance<SettingsLoadState>()
    .map { it.pushSettings }
    .asLiveData(viewModelScope.coroutineContext)
  /**
   * True in Idle or Loading, and false in any other load state.
   */
  private val switchEnabledData = stateMachine.observeState()
    .map { it is PushSettingLoadState.Idle || it is SettingsLoadState.Loading }
    .asLiveData(viewModelScope.coroutineContext)

  /**
   * Kotlin runs initializers and init blocks in declaration order, so itemsData and
   * switchEnabledData already observe the machine before initialize is launched.
   */
  init {
    viewModelScope.launch {
      stateMachine.initialize()
    }
  }

  /**
   * Initializing starts the load; each emitted error state is passed to handleError, so a repeated
   * error triggers it again.
   */
  init {
    stateMachine.observeState()
      .onEach { state -> collectStateMachine(state) }
      .launchIn(viewModelScope)
  }

  private val navigationEventsData = MutableLiveData<Event<Unit>>()

  fun items(): LiveData<List<PushSetting>> = itemsData
  fun navigationEvents(): LiveData<Event<Unit>> = navigationEventsData
  fun switchEnabled(): LiveData<Boolean> = switchEnabledData

  /**
   * Reads the machine's state synchronously instead of through the LiveData streams.
   */
  fun currentState(): PushSettingLoadState = stateMachine.state

  fun postNavigation() {
    // This uses setValue, so it must be called on the main thread.
    navigationEventsData.value = Event(Unit)
  }

  /**
   * Requests the opposite of the flag in the item's model, inside viewModelScope. For example,
   * enabled true dispatches ToggleSetting(type, false).
   */
  override fun onPushSettingChanged(content: PushSettingModel) {
    viewModelScope.launch {
      stateMachine.dispatch(
        PushSettingState.ToggleSetting(
          content.pushSetting.type,
          !content.pushSetting.enabled,
        )
      )
    }
  }
}
