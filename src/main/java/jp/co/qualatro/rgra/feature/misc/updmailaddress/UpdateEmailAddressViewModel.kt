package jp.co.qualatro.rgra.feature.misc.updmailaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.mail.MailAddress
import app.mail.updatemailaddress.UpdateMailAddressEvent
import app.mail.updatemailaddress.UpdateMailAddressState
import app.mail.updatemailaddress.UpdateMailAddressStateMachine
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The mail-address update screens (enter, enter again, confirm) share this model: the address is
 * entered twice, may go on only when both entries match, and is saved with the password that the
 * confirm screen asks for.
 */
class UpdateEmailAddressViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<UpdateMailAddressStateMachine>,
    stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {
    internal val stateMachine: UpdateMailAddressStateMachine by createSavedIdStateMachine(factory, stateHandle)

    /** The registered address the screens start from (MiscNavigator.openUpdateEmailAddress). */
    val previousEmailAddress: String? = stateHandle["KEY_PREVIOUS_EMAIL_ADDRESS"]

    val emailAddressInput = MutableLiveData<String>()
    val reEmailAddressInput = MutableLiveData<String>()

    /** The second entry equals the first: only then may the user go on. */
    val reEmailMatches: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(emailAddressInput) { value = entriesMatch() }
        addSource(reEmailAddressInput) { value = entriesMatch() }
    }

    private fun entriesMatch() = !reEmailAddressInput.value.isNullOrEmpty() && reEmailAddressInput.value == emailAddressInput.value

    private fun isMailAddress() = MailAddress.getEmailRegex().matches(emailAddressInput.value.orEmpty())
    /** The first entry is a mail address (MailAddress's own pattern). */
    val emailValid: LiveData<Boolean> = emailAddressInput.map { isMailAddress() }
    val inputState: LiveData<InputState> = emailValid.map { valid -> InputState(!valid && !emailAddressInput.value.isNullOrEmpty()) }

    /** Whether the soft keyboard is up on the enter and enter-again screens (their bindings set these). */
    val disableClicksInput = MutableLiveData<Boolean>()
    val reEmailValidInput = MutableLiveData<Boolean>()
    val reInputState: LiveData<InputState> = reEmailMatches.map { matches ->
        if (matches || reEmailAddressInput.value.isNullOrEmpty()) InputState()
        else InputState(true, AppString.StringId(R.string.error_mail_address_mismatch, arrayOf()))
    }

    @set:JvmName("updateDisableClicks")
    var isDisableClicks = false

    private val _reEnterEmailErrorEvent = MutableLiveData<Event<String>>()
    val reEnterEmailErrorEvent: LiveData<Event<String>> get() = _reEnterEmailErrorEvent
    private val _emailErrorEvent = MutableLiveData<Event<String>>()
    val emailErrorEvent: LiveData<Event<String>> get() = _emailErrorEvent
    private val _navigateEvent = MutableLiveData<Event<Unit>>()
    val navigateEvent: LiveData<Event<Unit>> get() = _navigateEvent
    private val _nextEvent = MutableLiveData<Event<Unit>>()
    /** The first entry is taken: on to the enter-again screen. */
    val nextEvent: LiveData<Event<Unit>> get() = _nextEvent
    private val _updateResult = MutableLiveData<Event<Unit>>()
    val updateResult: LiveData<Event<Unit>> get() = _updateResult
    private val _completeEvent = MutableLiveData<Event<Unit>>()
    val completeEvent: LiveData<Event<Unit>> get() = _completeEvent
    private val _updateResultState = MutableLiveData<UpdateEmailAddressState>(UpdateEmailAddressState.Confirming)
    val updateResultState: LiveData<UpdateEmailAddressState> get() = _updateResultState

    val inProgress: LiveData<Boolean> = stateMachine.observeState()
        .map { it is UpdateMailAddressState.Updating }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch { stateMachine.initialize() }
        stateMachine.observeState()
            .onEach {
                collectStateMachine(it)
                // Saved at the server: the screens close with RESULT_OK (navigateEvent).
                if (it is UpdateMailAddressState.Completed) _navigateEvent.value = Event(Unit)
            }
            .launchIn(viewModelScope)
    }

    fun setDisableClicks(disable: Boolean) {
        isDisableClicks = disable
    }

    internal fun handleErrorFor(error: Throwable) = handleError(error)

    /** Enter screen's next: an entry that is no mail address is refused (the field is marked). */
    fun triggerReEmailError() {
        if (!isMailAddress()) _reEnterEmailErrorEvent.value = Event("")
        else _nextEvent.value = Event(Unit)
    }

    /** Enter-again screen's submit: a second entry that differs from the first is refused (the field is marked). */
    fun triggerEmailError() {
        if (!entriesMatch()) _emailErrorEvent.value = Event("")
        else _completeEvent.value = Event(Unit)
    }

    /** Back one step. */
    fun triggerUpdateSuccess() {
        _updateResult.value = Event(Unit)
    }

    /** Close the update screens. */
    fun triggerNavigate() {
        _navigateEvent.value = Event(Unit)
    }

    /** Confirm screen: ask for the password. */
    fun triggerComplete() {
        _updateResultState.value = UpdateEmailAddressState.InputPassword
    }

    fun executeUpdateEmailAddress(emailAddress: String, password: String) {
        _updateResultState.value = UpdateEmailAddressState.Confirming
        viewModelScope.launch { stateMachine.dispatch(UpdateMailAddressEvent.Update(MailAddress(emailAddress), password)) }
    }

    fun retry() {
        viewModelScope.launch { resolveError() }
    }

    fun clearReEmailAddress() {
        reEmailAddressInput.value = ""
    }
}
