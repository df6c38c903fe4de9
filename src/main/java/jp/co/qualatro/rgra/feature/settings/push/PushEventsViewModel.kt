/*
 * Carries retry and resolve requests as LiveData events. requestRetry and requestResolve each set
 * a new Event(Unit) on the matching private MutableLiveData, which is exposed read-only, so they
 * must be called on the main thread.
 */
package jp.co.qualatro.rgra.feature.settings.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.Event

class PushEventsViewModel : ViewModel() {

  val retryEvents get() = _retryEvents as LiveData<Event<Unit>>
  private val _retryEvents = MutableLiveData<Event<Unit>>()

  val resolveEvents get() = _resolveEvents as LiveData<Event<Unit>>
  private val _resolveEvents = MutableLiveData<Event<Unit>>()

  fun requestResolve() {
    _resolveEvents.value = Event(Unit)
  }

  fun requestRetry() {
    _retryEvents.value = Event(Unit)
  }
}
