/*
 * Drives the notifications list screen from a state machine created through
 * createSavedIdStateMachine with the saved state handle. It starts the machine, exposes Success
 * lists and a Loading flag as LiveData, and passes every state to a collector object. Selecting a
 * row dispatches a read event and also emits a one-shot selection event. Retry and the two exit
 * methods each launch a separate coroutine object in viewModelScope, and dismiss posts a one-shot
 * event.
 */
package jp.co.qualatro.rgra.feature.notifications.list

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
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.notifications.list.NotificationsListEvent
import app.notifications.list.NotificationsListState
import app.notifications.list.NotificationsListStateMachine

class NotificationsListViewModel constructor(
  internal val appStateMachine: AppStateMachine,
  notificationsListFactory: SimpleFactory<NotificationsListStateMachine>,
  stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine), NotificationsActions {

  /**
   * Declared above notifications, isEmptyState and init, which all read it during construction.
   */
  internal val stateMachine: NotificationsListStateMachine by createSavedIdStateMachine(notificationsListFactory, stateHandle)


  /**
   * Only Success states pass, so the list keeps its last loaded value while the machine is loading
   * or failing.
   */
  val notifications = stateMachine.observeState()
    .filterIsInstance<NotificationsListState.Success>()
    .map { it.notificationsList }
    .asLiveData(viewModelScope.coroutineContext)


  /**
   * True only while the state is Loading; every other state maps to false.
   */
  val isEmptyState = stateMachine.observeState()
    .map { it is NotificationsListState.Loading }
    .asLiveData(viewModelScope.coroutineContext)

  private val dismissEvent = MutableLiveData<Event<Unit>>()
  val dismissEvents: LiveData<Event<Unit>> get() = dismissEvent

  private val mutableItemSelection = MutableLiveData<Event<NotificationInfo>>()
  val itemSelection: LiveData<Event<NotificationInfo>> get() = mutableItemSelection

  init {
    viewModelScope.launch {
      stateMachine.initialize()
    }

    // Initial starts the load and error states go to the shared API error handling; collection
    // runs in viewModelScope, so it stops when the ViewModel is cleared.
    stateMachine.observeState()
      .onEach { state -> NotificationsListCollectStateMachineCoroutine(this@NotificationsListViewModel)(state) }
      .launchIn(viewModelScope)
  }

  /**
   * The selection event is set right away, but the read event is dispatched in a coroutine, so
   * observers may act on the selection before the read is applied.
   */
  override fun onItemSelected(item: NotificationInfo) {
    viewModelScope.launch {
      stateMachine.dispatch(NotificationsListEvent.IsRead(item.appriseTypeCd,item.noticeNo))
    }
    // setValue has to run on the main thread.
    mutableItemSelection.value = Event(item)
  }

  /**
   * Each call launches a new coroutine; overlapping calls are not merged.
   */
  fun retry() {
    viewModelScope.launch { RetryCoroutine(this@NotificationsListViewModel)() }
  }

  /** Leaving the list: the home screen reloads its cards and the unread count. */
  fun saveOnExit() {
    viewModelScope.launch { NeedUpdateMyCardsCoroutine(this@NotificationsListViewModel)() }
  }

  fun syncOnExit() {
    viewModelScope.launch { NeedUpdateNoticeCountCoroutine(this@NotificationsListViewModel)() }
  }

  fun dismiss() {
    // postValue may be called from any thread. Delivery happens on the main thread, and if several
    // posts arrive before it, only the latest is delivered.
    dismissEvent.postValue(Event(Unit))

  }
}
