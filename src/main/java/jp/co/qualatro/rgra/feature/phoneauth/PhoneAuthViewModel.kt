/*
 * Holds the screen state for a phone authentication flow: PIN entry, choosing a phone number,
 * sending an auth code and entering it, all driven by one TransactionStateMachine. User input and
 * selection live in SavedStateHandle LiveData, so they survive recreation. The machine's state
 * flow is filtered by state type into one-shot Event LiveData and into flags that fragments
 * observe. Actions such as checkPin, sendAuthCode, validateAuthCode, reload and retry each
 * dispatch a PhoneAuthState action inside viewModelScope. Construction fails when "keyTrxId" is
 * absent from the saved state.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.DismissableFlowLiveData
import app.dialog.createSavedIdStateMachine
import app.di.modules.SimpleFactory
import app.screen.PhoneAuthState
import app.screen.PhoneAuthState2
import app.screen.TransactionStateMachine
import feature.phoneauth.select.SelectPhoneDelegate
import feature.phoneauth.select.SelectPhoneFooterListener
import feature.phoneauth.select.SelectPhoneHeaderViewModel
import feature.phoneauth.select.SelectPhoneModel
import jp.co.qualatro.rgra.feature.resona_auth.AuthCodeValidator
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.TransactionType
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PhoneAuthViewModel(appStateMachine: AppStateMachine,
                       stateMachineFactory: SimpleFactory<TransactionStateMachine>,
                       private val savedStateHandle: SavedStateHandle) :
        HandleApiErrorViewModel(appStateMachine),
        SelectPhoneDelegate,
        SelectPhoneHeaderViewModel,
        SelectPhoneFooterListener {

    /**
     * Every stream and action reads stateMachine.value, so the first such read in init creates the
     * machine.
     */
    private val stateMachine: Lazy<TransactionStateMachine>
    private val trxId: String
    private val pin: MutableLiveData<String>
    private val pinValid: LiveData<Boolean>
    private val pinShowKeyboard: MutableLiveData<Boolean>
    private val pinState: LiveData<InputState>
    private val refreshResult: LiveData<Event<Unit>>
    private val phoneList: LiveData<List<UserPhoneNoInfo>>
    private val reloadResult: LiveData<Event<Unit>>
    private val dismissEvent: MutableLiveData<Event<Unit>>
    private val pinErrorEvent: MutableLiveData<Event<Unit>>
    private val selectPhoneModel: MutableLiveData<SelectPhoneModel>
    private val phoneItems: LiveData<List<SelectPhoneModel>>
    private val phoneSelected: LiveData<Boolean>
    private val phoneSelectable: LiveData<Boolean>
    private val telAuthAvailable: MutableLiveData<Boolean>
    private val phoneVisible: LiveData<Boolean>
    private val phoneLoading: LiveData<Boolean>
    private val telAuthEnabled: MutableLiveData<Boolean>
    private val retryEvent: LiveData<Event<Unit>>
    private val authCode: MutableLiveData<String>
    private val authCodeValid: LiveData<Boolean>
    private val authCodeShowKeyboard: MutableLiveData<Boolean>
    private val authCodeState: LiveData<InputState>
    private val authCodeError: LiveData<Event<String>>
    private val finishEvent: MutableLiveData<Event<Unit>>
    private val finishSignal: LiveData<Event<Unit>>
    private val canProceed: LiveData<Boolean>
    private val retryResult: MutableLiveData<Event<Unit>>
    private val closeEvent: MutableLiveData<Event<Unit>>
    // The code went to the picked phone: its entry follows.
    private val codeSent: LiveData<Event<Unit>>

    init {
        stateMachine = createSavedIdStateMachine(stateMachineFactory, savedStateHandle)
        // A missing key makes construction fail with IllegalArgumentException, so no instance ever
        // lacks a transaction id.
        trxId = savedStateHandle.get<String>("keyTrxId")
                ?: throw IllegalArgumentException("KeyTrxId not found")

        // Defaults to "" when nothing was saved, so pinValid has a value from the start.
        pin = savedStateHandle.getLiveData(KEY_PIN,"")
        pinValid = pin.map(PinCodeRegexMapper<String, Boolean>())
        // No default is given, so the value stays null until the UI writes it, and the mediator
        // reads null as false.
        pinShowKeyboard = savedStateHandle.getLiveData(KEY_PIN_SHOW_KEYBOARD)
        // Recomputes the pin input state whenever validity or keyboard visibility changes
        val pinMediator = MediatorLiveData<InputState>()
        for (source in listOf(pinValid, pinShowKeyboard)) {
            // Each source change rebuilds the state from both current values. For example, with
            // pinValid true and the keyboard flag unset, the state is InputState(isError = false,
            // isLive = false).
            pinMediator.addSource(source) { pinMediator.value = InputState(isError = !(pinValid.value ?: false), isLive = pinShowKeyboard.value ?: false) }
        }
        // Drops any emission equal to the previous value.
        pinState = pinMediator.distinctUntilChanged()
        // A refresh of the list came back with a number that can receive the code.
        refreshResult = StateToEventFlow(PhoneNoListFilterFlow(stateMachine.value.observeState()
            .filterIsInstance<PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting>()))
            .asLiveData(context = viewModelScope.coroutineContext)

        // Like the other asLiveData streams, this collects only while it has an active observer,
        // within viewModelScope's context.
        phoneList = PhoneNoListMapFlow(stateMachine.value.observeState()
            .filterIsInstance<PhoneAuthState2.TrxState.PhoneNoListState>())
            .asLiveData(context = viewModelScope.coroutineContext)

        // The server accepted the code: the transaction is complete.
        reloadResult = StateToEventFlow(stateMachine.value.observeState()
            .filterIsInstance<PhoneAuthState2.TrxState.CompleteState>())
            .asLiveData(context = viewModelScope.coroutineContext)
        dismissEvent = MutableLiveData()
        pinErrorEvent = MutableLiveData()
        // A null value means no phone is selected. The value is saved, so the choice survives
        // recreation.
        selectPhoneModel = savedStateHandle.getLiveData(KEY_SELECT_PHONE_MODEL)
        // Rebuilds the phone items whenever the phone list or the selection changes
        val selectMediator = MediatorLiveData<List<SelectPhoneModel>>()
        for (source in listOf(phoneList, selectPhoneModel)) {
            // The same observer serves both sources, so a new list or a new selection rebuilds the
            // items from both current values.
            selectMediator.addSource(source, PhoneListObserver(phoneList, selectPhoneModel, selectMediator as MediatorLiveData<List<SelectPhoneModel>?>))
        }
        val distinctPhoneItems = selectMediator.distinctUntilChanged()
        // Re-exposes the de-duplicated list through a further MediatorLiveData that forwards each
        // value unchanged.
        phoneItems = MediatorLiveData<List<SelectPhoneModel>>().apply {
            addSource(distinctPhoneItems) { value = it }
        }
        phoneSelected = phoneItems.map(SelectedMatchCheck()::apply)
        phoneSelectable = phoneItems.map(SelectedEnabledCheck()::apply)
        telAuthAvailable = savedStateHandle.getLiveData(KEY_TEL_AUTH_AVAILABLE)
        // asFlow observes the mapped LiveData for the whole lifetime of viewModelScope. This keeps
        // phoneList collecting and telAuthAvailable updated even when no screen observes them.
        phoneList.map(AnyDeviceEnabledCheck()::apply)
            .asFlow()
            .onEach(TelAuthAvailableSetter(telAuthAvailable)::invoke)
            .launchIn(scope = viewModelScope)
        phoneVisible = phoneItems.map(AnyMatchCheck()::apply)
            .distinctUntilChanged()
        phoneLoading = phoneItems.map(AnyEnabledCheck()::apply)
            .distinctUntilChanged()
        // Built from the machine's full state stream with NotRefreshLoading. Its type is mutable,
        // so callers of getTelAuthEnabled can also write it.
        telAuthEnabled = DismissableFlowLiveData.create(this, stateMachine.value.observeState(), NotRefreshLoading)
        // The sent code expired: a new one has to be asked for.
        retryEvent = StateToEventFlow(stateMachine.value.observeState()
            .filterIsInstance<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired>())
            .asLiveData(context = viewModelScope.coroutineContext)

        // Defaults to "", so AuthCodeValidator.isValid runs on the empty code until the user
        // types.
        authCode = savedStateHandle.getLiveData(KEY_AUTH_CODE, "")
        authCodeValid = authCode.map(AuthCodeValidator::isValid)
        authCodeShowKeyboard = savedStateHandle.getLiveData(KEY_AUTH_CODE_SHOW_KEYBOARD)
        // Recomputes the auth code input state whenever validity or keyboard visibility changes
        val authCodeMediator = MediatorLiveData<InputState>()
        for (source in listOf(authCodeValid, authCodeShowKeyboard)) {
            // Mirrors the pin mediator: error comes from the validity flag, liveness from the
            // keyboard flag, and null counts as false for both.
            authCodeMediator.addSource(source) { authCodeMediator.value = InputState(isError = !(authCodeValid.value ?: false), isLive = authCodeShowKeyboard.value ?: false) }
        }
        authCodeState = authCodeMediator.distinctUntilChanged()

        // The transaction's id once it is complete, for the caller.
        authCodeError = CompleteStateEventFlow(stateMachine.value.observeState()
            .filterIsInstance<PhoneAuthState2.TrxState.CompleteState>())
            .asLiveData(context = viewModelScope.coroutineContext)
        finishEvent = MutableLiveData()
        // The same object as finishEvent, exposed read-only through getFinishSignal.
        finishSignal = finishEvent

        // Starts the machine in the background, and init goes on without waiting for initialize to
        // finish.
        viewModelScope.launch {
            stateMachine.value.initialize()
        }

        // Feeds every state to collectStateMachineContinuation for as long as viewModelScope
        // lives, independent of any UI observer.
        stateMachine.value
            .observeState()
            .onEach { collectStateMachineContinuation(it) }
            .launchIn(scope = viewModelScope)

        // Derives the proceed flag from every state through LoadingFlagFlow.
        canProceed = stateMachine.value
            .observeState()
            .let(::LoadingFlagFlow)
            .asLiveData(context = viewModelScope.coroutineContext)
        retryResult = MutableLiveData()
        closeEvent = MutableLiveData()
        codeSent = AuthCodeWaitingEventFlow(stateMachine.value.observeState()
            .filterIsInstance<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting>())
            .asLiveData(context = viewModelScope.coroutineContext)
    }

    /**
     * Forces the lazy machine into existence on first use.
     */
    internal fun getStateMachine(): TransactionStateMachine = stateMachine.value

    fun getTelAuthAvailable(): MutableLiveData<Boolean> = telAuthAvailable

    // The header's submit button: a phone that can receive the code is selected.
    override val submitEnabled: LiveData<Boolean> get() = phoneSelected

    fun getPhoneLoading(): LiveData<Boolean> = phoneLoading

    fun getPhoneSelectable(): LiveData<Boolean> = phoneSelectable

    fun getAuthCodeValid(): LiveData<Boolean> = authCodeValid

    fun getPinValid(): LiveData<Boolean> = pinValid

    /**
     * Clears the selection before dispatching Reset, so the rebuilt items start with nothing
     * selected.
     */
    fun refreshPhoneList() {
        selectPhoneModel.value = null
        viewModelScope.launch {
            getStateMachine().dispatch(PhoneAuthState.Reset)
        }
    }

    // Chooses the action that recovers from the current state
    fun reload() {
        // The state is read when reload is called. For example, AuthCodeExpired leads to Finished,
        // RefreshError leads to Started, and any state not listed, PhoneNoWaiting among them,
        // leads to Loading.
        when (getStateMachine().state) {
            is PhoneAuthState2.TrxState.AuthCodeState.AuthCodeError, is PhoneAuthState2.TrxState.AuthCodeState.AuthCodeExpired,
            is PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoError2 -> viewModelScope.launch {
                getStateMachine().dispatch(PhoneAuthState.Finished)
            }
            is PhoneAuthState2.TrxState.PhoneNoListError, is PhoneAuthState2.TrxState.PhoneNoListState.RefreshError,
            is PhoneAuthState2.TrxState.PhoneNoListState.ReloadError -> viewModelScope.launch {
                getStateMachine().dispatch(PhoneAuthState.Started)
            }
            else -> viewModelScope.launch {
                getStateMachine().dispatch(PhoneAuthState.Loading)
            }
        }
    }

    // Selecting the already selected phone clears the selection
    override fun onPhoneSelected(model: SelectPhoneModel) {
        // Matching is by phoneId only. With phone A selected, tapping A sets null and tapping B
        // selects B.
        val id = model.phoneInfo.phoneId
        val selected = selectPhoneModel.value?.phoneInfo
        selectPhoneModel.value = if (selected != null && id == selected.phoneId) null else model
    }

    /**
     * Dispatches the same Finished action that reload uses for auth code errors and PhoneNoError2.
     */
    fun resolveError() {
        viewModelScope.launch {
            getStateMachine().dispatch(PhoneAuthState.Finished)
        }
    }

    fun retry() {
        viewModelScope.launch {
            getStateMachine().dispatch(PhoneAuthState.Cancelled)
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException inside the launched coroutine when no phone
     * is selected. isSms is passed to the machine unchanged.
     */
    fun sendAuthCode(isSms: Boolean) {
        viewModelScope.launch {
            val machine = getStateMachine()
            val phone = requireNotNull(selectPhoneModel.value?.phoneInfo)
            machine.dispatch(PhoneAuthState.SendPhoneNo(phone, isSms))
        }
    }

    /**
     * authCode starts as "", so requireNotNull fails only if null was written into it.
     */
    fun validateAuthCode() {
        viewModelScope.launch {
            val machine = getStateMachine()
            val code = requireNotNull(getAuthCodeInput().value)
            machine.dispatch(PhoneAuthState.PhoneAuth(code))
        }
    }

    /**
     * setValue notifies active observers at once, so whoever observes retryResult or dismissEvent
     * already sees an empty selection and an empty code.
     */
    fun resetState() {
        selectPhoneModel.value = null
        authCode.value = ""
        retryResult.value = Event(Unit)
        dismissEvent.value = Event(Unit)
    }

    /**
     * The pin goes to the machine with the transaction type fixed to RemittanceLimitChange,
     * whatever state the flow is in.
     */
    fun checkPin() {
        viewModelScope.launch {
            val machine = getStateMachine()
            val pinValue = requireNotNull(getPin().value)
            machine.dispatch(PhoneAuthState.CheckPinCode(pinValue, TransactionType.RemittanceLimitChange))
        }
    }

    fun clearAuthCode() {
        authCode.value = ""
    }

    fun getAuthCodeInput(): MutableLiveData<String> = authCode

    fun getRetryEvent(): LiveData<Event<Unit>> = retryEvent

    fun getRetryResult(): LiveData<Event<Unit>> = retryResult

    fun getPinErrorEvent(): LiveData<Event<Unit>> = pinErrorEvent

    fun getRefreshResult(): LiveData<Event<Unit>> = refreshResult

    /**
     * The footer's next action raises pinErrorEvent and dispatches nothing to the machine.
     */
    override fun onNextClicked() {
        pinErrorEvent.value = Event(Unit)
    }

    fun getAuthCodeError(): LiveData<Event<String>> = authCodeError

    fun getCloseEvent(): LiveData<Event<Unit>> = closeEvent

    fun getFinishSignal(): LiveData<Event<Unit>> = finishSignal

    fun getAuthCodeState(): LiveData<InputState> = authCodeState

    fun getPinState(): LiveData<InputState> = pinState

    fun getTrxId(): String = trxId

    fun getDismissEvent(): LiveData<Event<Unit>> = dismissEvent

    fun getCodeSent(): LiveData<Event<Unit>> = codeSent

    fun getPhoneItems(): LiveData<List<SelectPhoneModel>> = phoneItems

    fun getReloadResult(): LiveData<Event<Unit>> = reloadResult

    fun getPin(): MutableLiveData<String> = pin

    /**
     * Observers receive this event through getFinishSignal.
     */
    fun finish() {
        finishEvent.value = Event(Unit)
    }

    fun getCanProceed(): LiveData<Boolean> = canProceed

    /**
     * The check below and the similar ones that follow test the machine's current state at the
     * moment of the call. This one is true for any TrxState subtype, including every PhoneNoList
     * and AuthCode state.
     */
    fun isRemittanceState(): Boolean =
        getStateMachine().state is PhoneAuthState2.TrxState

    fun isPhoneSelectingState(): Boolean =
        getStateMachine().state is PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoWaiting

    fun isLockedState(): Boolean =
        getStateMachine().state is PhoneAuthState2.PinCodeError

    fun getTelAuthEnabled(): MutableLiveData<Boolean> = telAuthEnabled

    /**
     * Raises closeEvent, which is separate from dismissEvent; only resetState fires dismissEvent.
     */
    fun dismiss() {
        closeEvent.value = Event(Unit)
    }

    fun isCodeSendingState(): Boolean =
        getStateMachine().state is PhoneAuthState2.TrxState.PhoneNoListState.PhoneNoLoading

    fun isCodeInputState(): Boolean =
        getStateMachine().state is PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting

    fun getAuthCodeShowKeyboard(): MutableLiveData<Boolean> = authCodeShowKeyboard

    fun getPinShowKeyboard(): MutableLiveData<Boolean> = pinShowKeyboard

    fun getPhoneVisible(): LiveData<Boolean> = phoneVisible

    fun getPhoneSelected(): LiveData<Boolean> = phoneSelected

    /**
     * These keys name the SavedStateHandle entries. Renaming one loses the matching saved value on
     * the next restore.
     */
    companion object {
        private const val KEY_AUTH_CODE_SHOW_KEYBOARD = "keyAuthCodeShowKeyboard"
        private const val KEY_AUTH_CODE = "keyAuthCode"
        private const val KEY_TEL_AUTH_AVAILABLE = "isTelAuthAvailable"
        private const val KEY_SELECT_PHONE_MODEL = "keySelectPhoneModel"
        private const val KEY_PIN_SHOW_KEYBOARD = "keyPinShowKeyboard"
        private const val KEY_PIN = "keyPin"
    }
}
