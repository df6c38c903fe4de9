/*
 * Turns the inquiry screen's button clicks into one-shot Event values on LiveData, which
 * InquiryActivity observes. The four external-link clicks each record an analytics event first,
 * while the back click only emits the finish event.
 */
package jp.co.qualatro.rgra.feature.inquiry.top

import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.Event

class InquiryViewModel @ViewModelInject constructor(
    private val eventTracker: EventTracker
) : ViewModel() {
    /**
     * This class alone writes each private MutableLiveData, and the public getters expose it
     * read-only as LiveData.
     */
    private val _finishEvent = MutableLiveData<Event<Unit>>()

    private val _tellEvent = MutableLiveData<Event<Unit>>()

    private val _chatEvent = MutableLiveData<Event<Unit>>()

    private val _faqEvent = MutableLiveData<Event<Unit>>()

    private val _reservationEvent = MutableLiveData<Event<Unit>>()

    val finishEvent: LiveData<Event<Unit>>
        get() = _finishEvent

    val tellEvent: LiveData<Event<Unit>>
        get() = _tellEvent

    val chatEvent: LiveData<Event<Unit>>
        get() = _chatEvent

    val faqEvent: LiveData<Event<Unit>>
        get() = _faqEvent

    val reservationEvent: LiveData<Event<Unit>>
        get() = _reservationEvent

    fun onTellClicked(){
        eventTracker.track(AnalyticsEvent.OpenBrowserInquiryEvent)
        // Assigning value must happen on the main thread, as it does in a click handler, and
        // tracking runs before the event is emitted.
        _tellEvent.value = Event(Unit)
    }

    fun onChatClicked() {
        eventTracker.track(AnalyticsEvent.OpenBrowserChatEvent)
        _chatEvent.value = Event(Unit)
    }

    fun onBackClicked() {
        _finishEvent.value = Event(Unit)
    }

    fun onFaqClicked(){
        eventTracker.track(AnalyticsEvent.OpenBrowserFaqEvent)
        _faqEvent.value = Event(Unit)
    }

    fun onReservationClicked(){
        eventTracker.track(AnalyticsEvent.OpenBrowserConsultationApptEvent)
        _reservationEvent.value = Event(Unit)
    }
}
