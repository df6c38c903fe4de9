/*
 * Keeps the card application's state for all its screens: a state machine held in the saved state,
 * whose states become the progress and availability LiveData, one-shot Event LiveData for
 * navigation, and the entered name, PIN and occupation. Names are checked as they change. The
 * occupation is checked through ShiftJisChecker. submitApplication reads these fields into one
 * ApplyEvent for the machine. init starts the machine, forwards its states and observes both name
 * fields; onCleared removes those observers again.
 */
package jp.co.qualatro.rgra.feature.jalmera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.jalmera.apply.ApplyEvent
import app.jalmera.apply.ApplyJalmeRaCardState
import app.jalmera.apply.ApplyJalmeRaCardViewModel2
import app.jalmera.apply.Done
import app.jalmera.apply.Idle
import app.jalmera.apply.Loading
import jp.co.qualatro.rgra.mpp.domain.Occupation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The debit card application screens' shared view model, written from its users: the activity and
 * its fragments (explanation, terms, name, PIN, occupation, confirmation, unavailable) and their
 * bindings. The machine checks whether the card can be applied for and sends the application.
 */
class ApplyJalmeRaCardViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<ApplyJalmeRaCardViewModel2>,
    stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * The delegate gets the instance from FragmentStateMachineFactory.createSavedIdStateMachine,
     * with the factory and the SavedStateHandle.
     */
    internal val stateMachine: ApplyJalmeRaCardViewModel2 by FragmentStateMachineFactory.createSavedIdStateMachine(factory, stateHandle)

    /**
     * Read once, not observed; the LiveData below follow the state as it changes.
     */
    val currentState: ApplyJalmeRaCardState get() = stateMachine.state

    /** True while the availability check or the application is at the server. */
    val authInProgress: LiveData<Boolean> = stateMachine.observeState()
        .map { it is ApplyJalmeRaCardState.Loading || it is Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /** Whether the card can be applied for, once the check has answered. */
    val canSubmit: LiveData<Boolean> = stateMachine.observeState()
        .filter { it is Idle || it is Done }
        .map { it is Idle }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Set only by markAuthStarted and never cleared here, so it stays true for the rest of this
     * view model's life.
     */
    var isAuthStarted = false
        private set

    fun markAuthStarted() {
        isAuthStarted = true
    }

    /**
     * Exposes errorEvent, which comes from HandleApiErrorViewModel.
     */
    val errorEvents: LiveData<Event<Throwable>> get() = errorEvent

    /**
     * Each event pair is a private MutableLiveData behind a read-only LiveData, and the emit
     * methods set it with .value, which LiveData allows only on the main thread.
     */
    private val _nextNavigationEvents = MutableLiveData<Event<Unit>>()
    val nextNavigationEvents: LiveData<Event<Unit>> get() = _nextNavigationEvents
    private val _pinNavigationEvents = MutableLiveData<Event<Unit>>()
    val pinNavigationEvents: LiveData<Event<Unit>> get() = _pinNavigationEvents
    private val _occupationNavigationEvents = MutableLiveData<Event<Unit>>()
    val occupationNavigationEvents: LiveData<Event<Unit>> get() = _occupationNavigationEvents
    private val _authEvents = MutableLiveData<Event<Unit>>()
    val authEvents: LiveData<Event<Unit>> get() = _authEvents
    private val _declineEvents = MutableLiveData<Event<Unit>>()
    val declineEvents: LiveData<Event<Unit>> get() = _declineEvents

    fun emitNextEvent() {
        _nextNavigationEvents.value = Event(Unit)
    }

    fun emitPinNavigation() {
        _pinNavigationEvents.value = Event(Unit)
    }

    /**
     * The same as emitPinNavigation.
     */
    fun requestPinNavigation() = emitPinNavigation()

    fun emitOccupationEvent() {
        _occupationNavigationEvents.value = Event(Unit)
    }

    fun emitDeclineEvent() {
        _declineEvents.value = Event(Unit)
    }

    /** The application is confirmed: the user authenticates before it is sent. */
    fun emitAuthEvent() {
        _authEvents.value = Event(Unit)
    }

    // Name as printed on the card.
    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    /**
     * Setting both to "" runs namesObserver, so namesValidFlow becomes false.
     */
    fun clearNameFields() {
        firstName.value = ""
        lastName.value = ""
    }

    /**
     * Runs on a change to either name.
     */
    private val namesObserver = Observer<String> { checkNames() }
    /**
     * Starts false; observeForever hands the current "" to namesObserver at once, which keeps it
     * false.
     */
    private val _namesValidFlow = MutableStateFlow(false)
    val namesValidFlow: StateFlow<Boolean> get() = _namesValidFlow

    val pin = MutableLiveData("")
    val pinConfirmation = MutableLiveData("")
    /**
     * Set by pinSet and cleared by resetPins.
     */
    private var pinIsSet = false

    fun resetPins() {
        pin.value = ""
        pinConfirmation.value = ""
        pinIsSet = false
    }

    fun pinSet() {
        pinIsSet = true
    }

    /**
     * In enum declaration order, so occupationPosition is an index into this list.
     */
    val occupations: List<ApplyJalmeRaCardOccupation> = ApplyJalmeRaCardOccupation.values().toList()
    val occupationPosition = MutableLiveData(0)
    val otherOccupationState = MutableLiveData("")
    /**
     * Throws if the position is outside the list.
     */
    val showOtherOccupation: LiveData<Boolean> = occupationPosition.map { occupations[it] == ApplyJalmeRaCardOccupation.Others }
    /**
     * The flag is true in the case that occupation() rejects: Others shown and the text not empty,
     * but not MS932 text.
     */
    val otherOccupationInputState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        fun update() {
            val other = otherOccupationState.value.orEmpty()
            value = InputState(showOtherOccupation.value == true && other.isNotEmpty() && !ShiftJisChecker.isMs932Text(other))
        }
        // Recomputed when either source changes, once something observes this LiveData.
        addSource(showOtherOccupation) { update() }
        addSource(otherOccupationState) { update() }
    }

    fun resetOccupation() {
        occupationPosition.value = 0
        otherOccupationState.value = ""
    }

    fun onOccupationSet() {
        emitNextEvent()
    }

    /** Whether an occupation is chosen (the occupation screen's Next is off until it is). */
    val hasOccupation: Boolean get() = occupation() != null

    /** The occupation chosen, or null while none is (or the free text is not full-width). */
    private fun occupation(): Occupation? {
        // A null position counts as 0. Any entry other than Unselected and Others maps to
        // CODES[ordinal - 1], e.g. ordinal 3 gives OccupationCode03.
        val chosen = occupations[occupationPosition.value ?: 0]
        return when (chosen) {
            ApplyJalmeRaCardOccupation.Unselected -> null
            // Free text counts only when it is not empty and isMs932Text accepts it; otherwise the
            // result is null.
            ApplyJalmeRaCardOccupation.Others -> otherOccupationState.value.orEmpty()
                .takeIf { it.isNotEmpty() && ShiftJisChecker.isMs932Text(it) }
                ?.let { Occupation.OccupationOthers(it) }
            else -> CODES[chosen.ordinal - 1]
        }
    }

    /** Sends the application, once the card can be applied for. */
    suspend fun submitApplication() {
        // Throws IllegalArgumentException when no occupation is chosen, so callers check
        // hasOccupation first. Null name or PIN values go out as "".
        val occupation = requireNotNull(occupation())
        stateMachine.dispatch(
            ApplyEvent.ApplyJalmeRaCard(firstName.value.orEmpty(), lastName.value.orEmpty(), pin.value.orEmpty(), occupation)
        )
    }

    /** Called once the user has authenticated: the application goes to the server. */
    fun authenticate() {
        // The coroutine is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { submitApplication() }
    }

    fun retry() {
        // The block is a RetryCoroutine built with this view model.
        viewModelScope.launch(block = RetryCoroutine(this))
    }

    fun resolveError() {
        viewModelScope.launch(block = ResolveErrorCoroutine(this))
    }

    /**
     * Properties and init run in declaration order, so namesObserver and _namesValidFlow exist
     * before the observers are added.
     */
    init {
        viewModelScope.launch { stateMachine.initialize() }
        // Each state goes to a new CollectStateMachineCoroutine built with this view model.
        stateMachine.observeState().onEach { CollectStateMachineCoroutine(this)(it) }.launchIn(viewModelScope)
        // observeForever has no lifecycle owner, so onCleared must remove these observers.
        firstName.observeForever(namesObserver)
        lastName.observeForever(namesObserver)
    }

    /**
     * Both name observers are removed before super.onCleared.
     */
    override fun onCleared() {
        firstName.removeObserver(namesObserver)
        lastName.removeObserver(namesObserver)
        super.onCleared()
    }

    private fun checkNames() {
        // Both names must be non-blank and hold only 'A'..'Z' and spaces. For example, "TARO" and
        // "YAMADA" give true, but "Taro" or "   " give false.
        _namesValidFlow.value = listOf(firstName.value, lastName.value).all { !it.isNullOrBlank() && it.all { c -> c in 'A'..'Z' || c == ' ' } }
    }

    private companion object {
        /**
         * Ordinal 1 maps to index 0 (OccupationCode01) and ordinal 9 maps to index 8
         * (OccupationCode09).
         */
        val CODES = listOf(
            Occupation.OccupationCode01, Occupation.OccupationCode02, Occupation.OccupationCode03,
            Occupation.OccupationCode04, Occupation.OccupationCode05, Occupation.OccupationCode06,
            Occupation.OccupationCode07, Occupation.OccupationCode08, Occupation.OccupationCode09,
        )
    }
}
