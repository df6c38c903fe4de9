/*
 * Runs a multi-step first-use setup screen: it keeps the typed account, name, kana, birthday, PIN
 * and passcodes in SavedStateHandle, parses each into a validation result, and combines these into
 * flags that enable each step. onClickAccept sends all the parsed values to the flow state machine
 * as one SyraDor action. Both the flow state machine and the app session machine are observed from
 * init, and their states are mapped to the busy and authentication flags. One-shot UI signals
 * (messages, loading, exit, finish, demo) go out as Event LiveData, so each is handled once.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import account.AccountNumber
import app.analytics2.EventTracker
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.authflow.SessionState2
import birthday.Birthday
import app.branch.BranchNumber
import app.customer.CustomerNameKana
import app.di.appDi
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.ViewUtils.appStringOf
import app.dialog.FragmentStateFactory.createLazyStateMachine
import app.mail.MailAddress
import pincode.PinCode
import app.di.modules.SpecFactory
import app.statemachine.StateMachine
import app.validation.EmptyValidationResult
import app.validation.ValidResult
import crypto.signature.SignatureVerifier
import firststep2.FirstStepAction
import firststep2.FlowState
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.BiometricHelper
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

class FirstStepViewModel(
    specFactory: SpecFactory<FlowState, FirstStepAction>,
    internal val appStateMachine: AppStateMachine,
    internal val eventTracker: EventTracker,
    stateHandle: SavedStateHandle,
    internal val biometricPromptUtil: BiometricHelper,
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * The lambda returns false only for CancelledState and PendingState.LoadingState, and true for
     * every other FlowState.
     */
    internal val stateMachine: StateMachine<FlowState, FirstStepAction> by createLazyStateMachine(
        specFactory,
        stateHandle,
        viewModelScope,
    ) { state ->
        state !is FlowState.RequestState.CancelledState &&
        state !is FlowState.RequestState.PendingState.LoadingState
    }

    internal val biometricsManager: SignatureVerifier =
        appDi.direct.instance<SignatureVerifier>(tag = Alias.Biometrics)

    /**
     * Each Event carries a resource id that the view resolves; the ids are passed through
     * unchanged.
     */
    internal val _messageEvent = MutableLiveData<Event<Int>>()
    internal val messages: LiveData<Event<Int>> get() = _messageEvent

    private val _loadingEvent = MutableLiveData<Event<Unit>>()
    internal val loading: LiveData<Event<Unit>> get() = _loadingEvent

    private val _startDemoEvent = MutableLiveData<Event<Unit>>()
    internal val startDemoLive: LiveData<Event<Unit>> get() = _startDemoEvent

    internal val _authEvent = MutableLiveData<Event<Unit>>()
    internal val authLive: LiveData<Event<Unit>> get() = _authEvent

    /**
     * Starts false. No method shown here sets it.
     */
    internal val _isEnabled = MutableLiveData<Boolean>(false)
    val isEnabled: LiveData<Boolean> get() = _isEnabled

    internal val _biometricsOn = MutableLiveData<Boolean>(false)

    // Passes on only the moments when biometrics are switched on
    private val _acceptEvent = MediatorLiveData<Boolean>().apply {
        addSource(_biometricsOn) {
            if (it) {
                value = it
            }
        }
    }
    /**
     * Each time _biometricsOn turns true, a new Event is emitted, even if it was already true.
     * Turning it false emits nothing.
     */
    internal val acceptLive: LiveData<Event<Unit>> = _acceptEvent.map { Event(Unit) }

    val biometricsLabel: LiveData<AppString> =
        _biometricsOn.map { appStringOf(if (it) 2131886174 else 2131886175) }

    /**
     * True while the flow is in any of these five states; the view can use this to block input.
     */
    val isProcessing = stateMachine.observeState()
        .map { it is FlowState.RequestState.CancelledState
            || it is FlowState.RequestState.PendingState.LoadingState
            || it is FlowState.TerminalState.SkippedState
            || it is FlowState.AttemptState.SuspendedState
            || it is FlowState.ReviewState.RejectedState }
        .asLiveData(viewModelScope.coroutineContext)

    val isAuthenticating = appStateMachine.observeState()
        .map { it is SessionState2.FailureState.LoadingState }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * True only while the session is IdleState.
     */
    val isAuthenticated = appStateMachine.observeState()
        .map { it is SessionState2.IdleState }
        .asLiveData(viewModelScope.coroutineContext)

    // The account field holds the branch number (first three characters) followed by the account number
    val account = stateHandle.getLiveData<String>("keyAccount")

    val name = stateHandle.getLiveData<String>("keyName")

    private val accountPrefixFlow =
        account.asFlow()
            .map {
                // The first three characters are parsed as the branch; shorter input is parsed
                // whole, e.g. "12" gives parse("12").
                BranchNumber.parse(it.substring(0, min(it.length, 3)))
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    private val accountFlow =
        account.asFlow()
            .map {
                // Input of three characters or fewer parses an empty account number. Otherwise
                // characters 4 to 10 are taken and index 3 is never read, so "1234567890AB" gives
                // "567890A".
                if (it.length > 3) {
                    AccountNumber.parse(it.substring(4, min(it.length, 11)))
                } else {
                    AccountNumber.parse("")
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    /**
     * Enables the customer-info step only when both the branch and the account number parse as
     * ValidResult.
     */
    val canGoInputCustomerInfo = accountPrefixFlow
        .combine(accountFlow) { prefix, number -> prefix is ValidResult<*> && number is ValidResult<*> }
        .asLiveData(viewModelScope.coroutineContext)

    val nameKana = stateHandle.getLiveData<String>("keyNameKana")

    private val nameKanaFlow = nameKana.asFlow()
        .map { CustomerNameKana.parse(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    val birthday = stateHandle.getLiveData<String>("keyBirthday")

    private val birthdayFlow = birthday.asFlow()
        .map { Birthday.validate(it.replace("/", "")) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    val canGoInputPin = nameKanaFlow
        .combine(birthdayFlow) { kana, date -> kana is ValidResult<*> && date is ValidResult<*> }
        .asLiveData(viewModelScope.coroutineContext)

    val pin = stateHandle.getLiveData<String>("keyPin")
    private val pinFlow = pin.asFlow()
        .map { PinCode.parse(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    /**
     * Unlike the passcode flags, this emits only when validity flips, not on every keystroke.
     */
    val isPinValid = pinFlow.map { it is ValidResult<*> }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    val passcode = stateHandle.getLiveData<String>("keyPasscode")
    /**
     * Valid at exactly four characters: "123" and "12345" are false, "1234" is true.
     */
    val isPasscodeValid = passcode.asFlow()
        .map { it.length == 4 }.asLiveData(viewModelScope.coroutineContext)

    val rePasscode = stateHandle.getLiveData<String>("keyRePasscode")
    val isRePasscodeValid = rePasscode.asFlow()
        .map { it.length == 4 }.asLiveData(viewModelScope.coroutineContext)

    private val exitEvent = MutableLiveData<Event<Unit>>()
    internal val exitLive: LiveData<Event<Unit>> get() = exitEvent

    // The errors that handleError posts: the state machine's (the bank's answers) and the push token's.
    internal val errors: LiveData<Event<Throwable>> get() = errorEvent

    /**
     * There is no replay, so a value emitted while nothing collects is lost. The single extra slot
     * lets tryEmit succeed without suspending when one value is pending.
     */
    internal val _eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    internal val eventFlow = _eventFlow.asSharedFlow()
    internal val eventFlowPublic: SharedFlow<Unit> get() = eventFlow

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    internal val finishLive: LiveData<Event<Unit>> get() = _finishEvent

    /**
     * Both collections run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        stateMachine.observeState()
            .onEach { collectStateMachine(this, it) }
            .launchIn(viewModelScope)

        appStateMachine.observeState()
            .onEach { collectAppStateMachine(this, it) }
            .launchIn(viewModelScope)
    }

    /**
     * Reads the current state at call time rather than observing it.
     */
    internal val isWaitingBiometrics: Boolean get() = stateMachine.state is FlowState.RequestState.PendingState.RetryErrorState

    /**
     * Precondition: all five parsed flows must hold ValidResult, or the casts below throw
     * ClassCastException. canGoInputCustomerInfo, canGoInputPin and isPinValid report this.
     */
    fun onClickAccept() {
        viewModelScope.launch {
            _loadingEvent.value = Event(Unit)
            // The loading event fires first, and the action follows one second later.
            delay(1000)

            stateMachine.dispatch(
                FirstStepAction.SyraDor(
                    (accountPrefixFlow.value as ValidResult<*>).value as BranchNumber,
                    (accountFlow.value as ValidResult<*>).value as AccountNumber,
                    userName = name.value
                        ?.takeIf { it.isNotEmpty() },
                    (pinFlow.value as ValidResult<*>).value as PinCode,
                    (nameKanaFlow.value as ValidResult<*>).value as CustomerNameKana,
                    (birthdayFlow.value as ValidResult<*>).value as Birthday,
                )
            )
        }
    }

    fun onClickLearnMore() {
        // Posts two messages one second apart.
        viewModelScope.launch {
            _messageEvent.value = Event(2131296360)
            delay(1000)
            _messageEvent.value = Event(2131296314)
        }
    }

    fun onNextClicked() {
        _messageEvent.value = Event(2131296363)
    }

    fun onClickDetail() {
        _messageEvent.value = Event(2131296359)
    }

    fun onClickTerms() {
        _messageEvent.value = Event(2131296422)
    }

    fun onClickNotAccept() {
        // Emits two loading events 500 ms apart. Nothing is dispatched to the state machine.
        viewModelScope.launch {
            _loadingEvent.value = Event(Unit)
            delay(500)
            _loadingEvent.value = Event(Unit)
        }
    }

    fun onClickNotUseBiometrics() {
        viewModelScope.launch {
            stateMachine.dispatch(FirstStepAction.SaveUseBiometrics(false))
        }
    }

    fun showUnavailableMessage() {
        _messageEvent.value = Event(2131296423)
    }

    fun emitLoadingEvent() {
        _loadingEvent.postValue(Event(Unit))
    }

    fun emitStartDemo() {
        _startDemoEvent.postValue(Event(Unit))
    }

    fun onClickStartDemo() {
        viewModelScope.launch {
            appStateMachine.transition(SessionState.Idle)
        }
    }

    fun onClickClose() {
        exitEvent.value = Event(Unit)
    }

    /**
     * Resends the flow with the given mail address, through RetryWithIbContract.
     */
    internal fun dispatchAction(mailAddress: MailAddress) {
        stateMachine.dispatch(FirstStepAction.RetryWithIbContract(mailAddress))
    }

    internal fun disableBiometrics() {
        _biometricsOn.value = false
    }

    internal fun onNameFocusChanged(state: Boolean) {
        // Only losing focus (false) clears fields. Leaving the name field resets kana and birthday
        // but not the name itself.
        if (state.not()) {
            nameKana.value = ""
            birthday.value = ""
        }
    }

    internal fun onPinFocusChanged(state: Boolean) {
        if (state.not()) {
            // Clearing the PIN makes pinFlow re-parse "", so isPinValid follows whatever
            // PinCode.parse returns for empty input.
            pin.value = ""
        }
    }

    internal fun clearPasscode() {
        passcode.value = ""
    }

    internal fun clearRePasscode() {
        rePasscode.value = ""
    }

    internal fun resolveError() {
        viewModelScope.launch {
            stateMachine.dispatch(FirstStepAction.Resume)
        }
    }

    internal fun retry() {
        // The session state is read before launch, so the branch taken matches the state at the
        // moment of the call, not a later one.
        val state = appStateMachine.state
        viewModelScope.launch {
            // The two listed session states reopen the lock state. Any other state restarts the
            // first-step flow.
            when (state) {
                is SessionState2.LoginEffect.IdleProcessState,
                is SessionState2.FailureState.FailureError -> {
                    appStateMachine.transition(SessionState.LockState.Open)
                }

                else -> {
                    stateMachine.dispatch(FirstStepAction.StartFirstStep)
                }
            }
        }
    }

    internal fun onSetupNotificationClick() {
        viewModelScope.launch { obtainFcmToken(this@FirstStepViewModel) }
    }

    fun emitFinishEvent() {
        _finishEvent.postValue(Event(Unit))
    }

    /**
     * Setting account to "" re-runs both account parses, with "" for the branch and "" for the
     * account number.
     */
    internal fun clearNameAndAccount() {
        name.value = ""
        account.value = ""
    }
}
