/*
 * Drives the card setting screen from a state machine restored by saved id and exposes its states
 * as LiveData for the activity. One shared state flow feeds three consumers: the updating flag,
 * the one-shot success result and an action collector started in init.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.di.modules.SimpleFactory
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.mycard.settings.LanroTroCardSettingViewModel2
import app.mycard.settings.CardSettingState

class LanroTroCardSettingViewModel(
  appStateMachine: AppStateMachine,
  lanroTroStateMachineFactory: SimpleFactory<LanroTroCardSettingViewModel2>,
  val stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {
  /**
   * Lazily read from the saved state; throws if the screen was opened without a keyInfo entry.
   */
  internal val keyInfo by lazy {
    requireNotNull(stateHandle.get<MyCardInfo>("keyInfo"))
  }

  internal val appState by createSavedIdStateMachine(lanroTroStateMachineFactory, stateHandle)

  /**
   * Replays the latest state to each new subscriber and stops upstream collection when none
   * remain.
   */
  private val stateFlow = appState.observeState().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

  val isSuccess = stateFlow.map { it is CardSettingState.Updating }.asLiveData(viewModelScope.coroutineContext)

  /**
   * On each success the app session state is reset to Cleared before the new card info is wrapped
   * as a single-use event.
   */
  val result = stateFlow.filterIsInstance<CardSettingState.Success>().onEach {
    appStateMachine.dispatch(SessionState.Cleared)
  }.map {
    Event(it.newMyCardInfo)
  }.asLiveData(viewModelScope.coroutineContext)

  init {
    viewModelScope.launch {
      appState.initialize()
    }
    stateFlow.onEach(CollectStateMachineAction(this)).launchIn(viewModelScope)
  }
}
