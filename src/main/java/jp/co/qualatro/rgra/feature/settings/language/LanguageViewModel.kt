package jp.co.qualatro.rgra.feature.settings.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.Event

/**
 * Both methods set the value directly, so they must be called on the main thread.
 */
class LanguageViewModel : ViewModel() {
    private val _localeEvent = MutableLiveData<Event<Unit>>()
    val localeEvent: LiveData<Event<Unit>>
        get() = _localeEvent

    private val _restartEvent = MutableLiveData<Event<Unit>>()
    val restartEvent: LiveData<Event<Unit>>
        get() = _restartEvent

    fun requestDismiss() {
        _localeEvent.value = Event(Unit)
    }

    fun onNextClick() {
        _restartEvent.value = Event(Unit)
    }
}
