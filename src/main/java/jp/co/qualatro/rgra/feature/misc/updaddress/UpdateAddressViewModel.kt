package jp.co.qualatro.rgra.feature.misc.updaddress

import address.store.AddressStore
import address.store.CheckAvailabilityState
import address.store.UpdAddressAction
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.address.Address
import app.address.NewAddress
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The address update, shared by its screens (activity scope): first the check whether the address
 * can be changed now, then bank authentication, then the post code's town, the numbers and building
 * of the new address, and its confirmation with the transaction password ([passwordInput] opens that
 * screen, which answers under "KEY_PASSWORD").
 */
class UpdateAddressViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<AddressStore>,
    private val stateHandle: SavedStateHandle,
    private val passwordInput: Intent,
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

    /** While the new address is being saved. */
    val isLoading: LiveData<Boolean> = stateMachine.observeState()
        .map { it is CheckAvailabilityState.Idle }
        .asLiveData(viewModelScope.coroutineContext)

    /** Why the address can't be changed now (the unavailable screen). */
    val addressInfo = stateMachine.observeState()
        .filterIsInstance<CheckAvailabilityState.Unavailable>()
        .map { it.throwable }
        .asLiveData(viewModelScope.coroutineContext)

    val currentState: CheckAvailabilityState get() = stateMachine.state

    /** Bank authentication is launched once per update, even when the screen is built again. */
    var isAuthStarted = false

    /** Set while the password screen is open or the change is being sent: taps on the confirmation are ignored. */
    @set:JvmName("clicksDisabled")
    var isClicksDisabled = false

    fun setClicksDisabled(disabled: Boolean) {
        isClicksDisabled = disabled
    }

    val previousAddress: String? = stateHandle["KEY_PREVIOUS_ADDRESS"]

    private val town = MutableLiveData<String>()

    /** The town found by the post code, kept in the saved state as the details are. */
    var selectedAddress: Address? = null
        set(value) {
            field = value
            town.value = value?.addressForDisplay
            stateHandle["KEY_SELECTED_ADDRESS"] = value
        }

    // The details form: block (email field), lot (name), house number (address) and building (phone).
    val email: MutableLiveData<String> = stateHandle.getLiveData("KEY_ADDRESS1", "")
    val name: MutableLiveData<String> = stateHandle.getLiveData("KEY_ADDRESS2", "")
    val address: MutableLiveData<String> = stateHandle.getLiveData("KEY_ADDRESS3", "")
    val phone: MutableLiveData<String> = stateHandle.getLiveData("KEY_NON_CODE", "")

    private fun String.isNumber(digits: Regex) = isEmpty() || (digits.matches(this) && !NewAddress.zeroOnlyRegex.matches(this))

    private fun String.isBuilding() = NewAddress.NonCode.allowedCharsRegex.matches(this) &&
        (isEmpty() || NewAddress.NonCode.leadingInvalidRegex.matches(this))

    val emailState: LiveData<InputState> = email.map { InputState(!it.isNumber(NewAddress.Address1.oneOrTwoDigitsRegex)) }
    val nameState: LiveData<InputState> = name.map { InputState(!it.isNumber(NewAddress.Address2.fiveDigitsRegex)) }
    val addressState: LiveData<InputState> = address.map { InputState(!it.isNumber(NewAddress.Address3.fourDigitsRegex)) }
    val phoneState: LiveData<InputState> = phone.map { InputState(!it.isBuilding()) }

    /** The entered address, or null while a part is invalid or nothing is entered. */
    private fun newAddress(): NewAddress? {
        val input = NewAddress.InputModel(email.value.orEmpty(), name.value.orEmpty(), address.value.orEmpty(), phone.value.orEmpty())
        val valid = input.address1.isNumber(NewAddress.Address1.oneOrTwoDigitsRegex) &&
            input.address2.isNumber(NewAddress.Address2.fiveDigitsRegex) &&
            input.address3.isNumber(NewAddress.Address3.fourDigitsRegex) && input.nonCode.isBuilding()
        return if (!valid || input.isNonCodeOnly()) null else with(NewAddress) {
            NewAddress(
                NewAddress.Address1(input.address1.emptyToNull()), NewAddress.Address2(input.address2.emptyToNull()),
                NewAddress.Address3(input.address3.emptyToNull()), NewAddress.NonCode(input.nonCode.ifBlank { "" }.emptyToNull()),
            )
        }
    }

    private fun <T> fromFields(value: () -> T) = MediatorLiveData<T>().apply {
        listOf(email, name, address, phone).forEach { addSource(it) { setValue(value()) } }
    }

    val buttonEnabled: LiveData<Boolean> = fromFields { newAddress() != null }

    /** No message beyond the fields' own error states. */
    val errorText: LiveData<String> = MutableLiveData()

    /** The new address: the town, then its numbers joined by "-", then the building. */
    val fullAddress: LiveData<String> = MediatorLiveData<String>().apply {
        val lines = listOf(town, email, name, address, phone)
        lines.forEach { addSource(it, AddressLinesObserver(this, town, lines)) }
    }

    private val _navigateBackEvent = MutableLiveData<Event<Unit>>()
    val navigateBackEvent: LiveData<Event<Unit>> get() = _navigateBackEvent
    private val _showDialogEvent = MutableLiveData<Event<Unit>>()
    val showDialogEvent: LiveData<Event<Unit>> get() = _showDialogEvent
    private val _confirmationEvent = MutableLiveData<Event<Unit>>()
    val confirmationEvent: LiveData<Event<Unit>> get() = _confirmationEvent
    private val _finishScreenEvent = MutableLiveData<Event<Unit>>()
    val finishScreenEvent: LiveData<Event<Unit>> get() = _finishScreenEvent
    private val _passwordInputEvent = MutableLiveData<Event<Intent>>()
    val passwordInputEvent: LiveData<Event<Intent>> get() = _passwordInputEvent

    init {
        stateHandle.get<Address>("KEY_SELECTED_ADDRESS")?.let { selectedAddress = it }
        viewModelScope.launch { stateMachine.initialize() }
        stateMachine.observeState()
            .onEach { collectStateMachineCoroutine(it) }
            .launchIn(viewModelScope)
        // Saved at the bank: the confirmation says so and closes the update.
        stateMachine.observeState()
            .filterIsInstance<CheckAvailabilityState.CheckDone>()
            .onEach { _finishScreenEvent.value = Event(Unit) }
            .launchIn(viewModelScope)
    }

    /** Checks again after a retryable error. */
    fun submit() {
        viewModelScope.launch { retryCoroutine() }
    }

    fun navigateBack() {
        _navigateBackEvent.value = Event(Unit)
    }

    fun showDialog() {
        _showDialogEvent.value = Event(Unit)
    }

    /** The details' button: on to the confirmation. */
    fun proceedToConfirmation() {
        _confirmationEvent.value = Event(Unit)
    }

    /** A new town was chosen: its details start empty. */
    fun clearAddressFields() {
        listOf(email, name, address, phone).forEach { it.value = "" }
    }

    /** The confirmation's button: the transaction password first, once. */
    fun finishScreen() {
        if (!isClicksDisabled) {
            isClicksDisabled = true
            _passwordInputEvent.value = Event(passwordInput)
        }
    }

    /** Sends the new address with the entered transaction password. */
    fun executeUpdateAddress(password: String) {
        val request = UpdAddressAction.UpdAddressInput(checkNotNull(newAddress()), checkNotNull(selectedAddress), password)
        viewModelScope.launch { stateMachine.dispatch(request) }
    }

    /** After a failed update, back to where the change can be sent again. */
    fun retryUpdateAddress() {
        viewModelScope.launch { resolveErrorCoroutine() }
    }
}
