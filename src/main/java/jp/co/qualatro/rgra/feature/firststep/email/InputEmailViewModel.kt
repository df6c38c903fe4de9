/*
 * Backs a two-step mail address entry. Text in the first field is parsed into a validation result,
 * which drives that field's error state and the send button. The second field must equal the first
 * before confirm is enabled. Both fields' text is kept in the saved state handle. Click handlers
 * only emit one-shot Events, and observers act on them to navigate, clear input or return the
 * parsed address.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.binding3.InputState
import app.dialog.Event
import app.dialog.ViewUtils
import app.input.parsers.StationNoLookup
import app.mail.MailAddress
import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.ValidResult
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class InputEmailViewModel(
    private val validateEmailAddress: StationNoLookup,
    stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Emitted by both clearEmail and onSendEmailClicked so the view can clear its input.
     */
    private val _clearInputEvent = MutableLiveData<Event<Unit>>()
    val clearInputEvent: LiveData<Event<Unit>>
        get() = _clearInputEvent

    private val _proceedEvent = MutableLiveData<Event<Unit>>()
    val proceedEvent: LiveData<Event<Unit>>
        get() = _proceedEvent

    private val _resultEvent = MutableLiveData<Event<MailAddress>>()
    val resultEvent: LiveData<Event<MailAddress>>
        get() = _resultEvent

    /**
     * Backed by the saved state handle, so text bound to it is restored when the ViewModel is
     * recreated.
     */
    val email: MutableLiveData<String> = stateHandle.getLiveData("KEY_INPUT_EMAIL")

    /**
     * Set by the view. emailInputState emits nothing until this has a value.
     */
    val softKeyboardVisible = MutableLiveData<Boolean>()

    /**
     * Each email change is parsed with validateEmailAddress, and repeated results are dropped. The
     * latest result is held in a StateFlow collected eagerly from creation and starting at
     * EmptyValidationResult, so onConfirmClicked can read its value synchronously.
     */
    private val validationResults =
        email.asFlow()
            .map(validateEmailAddress::parse)
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    /**
     * combine emits nothing until softKeyboardVisible has had a value. Invalid input is flagged as an
     * error only while the field is unfocused.
     */
    val emailInputState: LiveData<InputState> =
        combine(validationResults, softKeyboardVisible.asFlow()) { it, focused ->
            when (it) {
                is InvalidResult<*> -> InputState(
                    isError = !focused,
                    _errorMessage = ViewUtils.getString(R.string.error_message_email_invalid),
                    isLive = true
                )
                else -> InputState()
            }
        }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * True only for a ValidResult. Empty and invalid results both disable the send button.
     */
    val sendEmailButtonEnabled = validationResults.map { it is ValidResult<*> }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    val confirmEmail: MutableLiveData<String> = stateHandle.getLiveData("KEY_INPUT_EMAIL_AGAIN")

    val confirmSoftKeyboardVisible = MutableLiveData<Boolean>()

    /**
     * Recomputed only when confirmEmail changes. Editing email afterwards does not re-run the
     * comparison against email's current value.
     */
    val confirmButtonEnabled: LiveData<Boolean> =
        Transformations.map(confirmEmail) {
            it == email.value
        }.distinctUntilChanged()

    // Emits the mismatch state only once both the match result and the focus state are known.
    private val matchMediator: MediatorLiveData<InputState> =
        MediatorLiveData<InputState>().also { mediator ->
            listOf(
                confirmButtonEnabled,
                confirmSoftKeyboardVisible
            ).forEach { source ->
                mediator.addSource(source) {
                    // Nothing is posted until both sources have a value. A null from either one
                    // returns early.
                    val matches = confirmButtonEnabled.value ?: return@addSource
                    val focused = confirmSoftKeyboardVisible.value ?: return@addSource

                    // The error shows only when the texts differ and the field is unfocused. For
                    // example, matches=false with focused=true gives isError=false.
                    mediator.postValue(
                        InputState(
                            isError = !matches && !focused,
                            _errorMessage = ViewUtils.getString(R.string.error_message_email_no_match),
                            isLive = true
                        )
                    )
                }
            }
        }

    /**
     * Drops states equal to the previous one, as judged by InputState's equals. Without it, each
     * source change would repost the same state.
     */
    val confirmEmailInputState = matchMediator.distinctUntilChanged()

    fun onNavigationClicked() {
        // Emits a one-shot proceed event, and the observer decides where to go.
        _proceedEvent.value = Event(Unit)
    }

    fun onConfirmClicked() {
        // Expects the latest result to be a ValidResult holding a non-null MailAddress. Any other
        // result type makes the cast throw ClassCastException, and a null value makes
        // requireNotNull throw IllegalArgumentException.
        val validEmail = requireNotNull((validationResults.value as ValidResult<MailAddress>).value)
        val event = Event(validEmail)
        _resultEvent.postValue(event)
    }

    fun clearEmail() {
        // Both values are posted, so they reach the main thread later rather than during this
        // call.
        email.postValue("")
        _clearInputEvent.postValue(Event(Unit))
    }

    fun onSendEmailClicked() {
        // Resets only the confirm field and emits the same clear event as clearEmail.
        confirmEmail.postValue("")
        _clearInputEvent.postValue(Event(Unit))
    }
}
