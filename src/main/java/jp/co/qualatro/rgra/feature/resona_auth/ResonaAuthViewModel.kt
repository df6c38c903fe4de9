/*
 * Drives a multi-step bank authentication flow (phone number selection, SMS or voice code, PIN,
 * password, mail address and remittance limit) on top of an authentication state machine. Input
 * fields live in the SavedStateHandle and feed validators, whose results become InputState values
 * for the screens. Button handlers read those fields and dispatch ScreenState actions to the state
 * machine. Every state change, paired with its predecessor, is collected in init and handed to
 * CollectStateMachineCoroutine, while one-shot Event LiveData tell the UI to navigate, finish, go
 * back or open a dialog.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.api.errors.ForceUpdateException
import app.coroutine.ext.WithPrev
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.coroutine.ext.withPrev
import app.dialog.stringId
import app.statemachine.ErrorSource
import app.binding3.InputState
import logging.Logger
import app.phoneauth.flow.AuthState
import app.phoneauth.flow.ResonaAuthStateMachine
import app.phoneauth.flow.ScreenState
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNoError
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNoInfo
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.PhoneNumberListModel
import jp.co.qualatro.rgra.mpp.domain.NextDisp
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 認証フローのViewModel
 */
class ResonaAuthViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<ResonaAuthStateMachine>,
    private val eventTracker: EventTracker,
    private val stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine), PhoneNumberListModel {

    /**
     * Built by createSavedIdStateMachine from the factory and the saved-state handle; every
     * state-dependent member below reads this instance, so it has to be declared before them.
     */
    internal val authStateMachine by createSavedIdStateMachine(factory, stateHandle)

    // ローディング状態 (the start screen also sets it while it moves on to the first step)
    val loading: MutableLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The state flow becomes LiveData tied to viewModelScope, and each emitted Boolean is
        // copied into this mediator. It is true only for the startup-ready state and the listed
        // Loading* states; any other state sets it back to false.
        addSource(authStateMachine.observeState()
        .map {
            it is AuthState.StartupState.ReadyStartup || it is AuthState.DispatchState.LoadingDispatch ||
                it is AuthState.PinState.LoadingPin || it is AuthState.TransactionState.LoadingTransaction ||
                it is AuthState.CompletionState.LoadingCompletion || it is AuthState.PhoneNumberState.PhoneInputState.LoadingInput ||
                it is AuthState.PhoneNumberState.PhoneListState.LoadingPhoneList || it is AuthState.PhoneNumberState.ExpiryState.LoadingExpiry
        }
        .asLiveData(viewModelScope.coroutineContext)) { value = it }
    }

    /**
     * Carries a fixed integer destination chosen by the handlers further down, wrapped in Event so
     * that it is consumed only once.
     */
    private val _navigationEvent = MutableLiveData<Event<Int>>()
    val navigationEvent: MutableLiveData<Event<Int>> = _navigationEvent

    /**
     * Exposed as read-only; nothing in this class writes to it.
     */
    private val _stateEvent = MutableLiveData<Event<Unit>>()
    val stateEvent: LiveData<Event<Unit>> = _stateEvent

    // 処理終了イベント
    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> = _finishEvent

    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>> = _backEvent

    /**
     * Backed by the SavedStateHandle under "currentNextDisp", so writes to it land in the saved
     * state.
     */
    internal val nextDispLiveData = stateHandle.getLiveData<NextDisp>("currentNextDisp")

    /**
     * Single source for the phone list; every phone-related LiveData below derives from it, and
     * selectPhoneNo writes a whole new list into it.
     */
    internal val phoneNoInfoList = stateHandle.getLiveData<List<PhoneNoInfo>>("phoneNoInfoList")

    /**
     * Snapshot read synchronously by selectPhoneNo, onClickBySms, onClickByAutoVoice and the
     * ErrorPhoneList retry. It is only refreshed inside the phoneNoInfoUpdated map, which LiveData
     * runs only while that result has an active observer, so those handlers see an up-to-date list
     * only when phoneNoInfoUpdated is being observed.
     */
    override var phoneNoInfos: List<PhoneNoInfo> = emptyList()
        private set

    // 電話番号リストの更新イベント
    val phoneNoInfoUpdated: LiveData<Unit> = phoneNoInfoList
        .distinctUntilChanged()
        .map { list ->
            phoneNoInfos = list
        }

    // アップデートイベント
    val updateAppEvent: LiveData<Boolean> = authStateMachine.observeState()
        .map { it is ErrorSource && it.error is ForceUpdateException }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Posted by finishWithComplete right after finishEvent.
     */
    private val _completeEvent = MutableLiveData<Event<Unit>>()
    val completeEvent: LiveData<Event<Unit>> = _completeEvent

    /**
     * True only when exactly one entry is selected, which is the condition that single {
     * it.isSelected } in the send and retry handlers needs to avoid throwing. Example: two entries
     * with one selected gives true; none or two selected gives false.
     */
    val hasPhoneNo: LiveData<Boolean> = phoneNoInfoList
        .map { list ->
            list.filter { it.isSelected }.size == 1
        }

    /**
     * ラジオボタン選択有無判定
     */
    val isPhoneNoSelectable: LiveData<Boolean> = phoneNoInfoList
        .map { list ->
            list.isNotEmpty()
        }

    /**
     * 送信ボタンの有効判定
     */
    override val phoneNoReady: LiveData<Boolean> = phoneNoInfoList
        .map { list ->
            list.any { it.isActivated }
        }

    /**
     * distinctUntilChanged keeps observers from being notified on every selection change while the
     * list stays non-empty.
     */
    val phoneNoListEmpty: LiveData<Boolean> = phoneNoInfoList
        .map { list ->
            list.isEmpty()
        }
        .distinctUntilChanged()

    /**
     * Same LiveData instance as phoneNoReady, so both always report the same value.
     */
    val sendEnabled: LiveData<Boolean> = phoneNoReady

    // SMSの場合はtrue
    private val isSms: MutableLiveData<Boolean> = stateHandle.getLiveData("isSms")

    /**
     * DialogEvent
     */
    private val _dialogEvent = MutableLiveData<Event<Int>>()
    val dialogEvent: LiveData<Event<Int>> = _dialogEvent

    // 認証コードの入力状態
    val authCode: MutableLiveData<String> = stateHandle.getLiveData("authCode")

    /**
     * True picks the resend message and false picks the auth message; before the phone list has a
     * value, nothing is emitted.
     */
    val messageText: LiveData<AppString> =
        sendEnabled
            .map<Boolean, AppString> { flag ->
                stringId(
                    if (flag) R.string.phonenumber_auth_dialog_resend_message else R.string.phonenumber_auth_dialog_auth_message
                )
            }

    /**
     * Recomputed on every change to authCode; an unset code produces no emission.
     */
    val authCodeValid: LiveData<Boolean> = authCode
        .map { code ->
            AuthCodeValidator.isValid(code)
        }

    /**
     * Set by the UI to mark the field as live; it becomes InputState.isLive.
     */
    val authCodeUi = MutableLiveData<Boolean>()

    /**
     * Starts from a default InputState and rebuilds it whenever either source changes. A missing
     * validity value counts as invalid, so isError is true until the validator reports true.
     * distinctUntilChanged drops rebuilds that produce an equal state.
     */
    val authCodeState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(authCodeValid, authCodeUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(authCodeValid.value ?: false),
                    isLive = authCodeUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    // PINコードの入力状態
    val pin: MutableLiveData<String> = stateHandle.getLiveData("pin")

    /**
     * Same pattern as the auth code: validated on every change to pin.
     */
    val pinValid: LiveData<Boolean> = pin
        .map { code ->
            AuthPinValidator.isValid(code)
        }

    /**
     * Saved under "enterPinShowNavIcon"; this class never writes it.
     */
    val pinShowNavIcon: MutableLiveData<Boolean> = stateHandle.getLiveData("enterPinShowNavIcon")

    val pinUi = MutableLiveData<Boolean>()

    /**
     * Same combination as authCodeState: isError is the negated pinValid, defaulting to an error
     * while pinValid has no value.
     */
    val pinState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(pinValid, pinUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(pinValid.value ?: false),
                    isLive = pinUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    // パスワードの入力状態
    val password: MutableLiveData<String> = stateHandle.getLiveData("password")

    /**
     * The password is validated as its platform-default byte encoding rather than as characters.
     */
    val passwordValid: LiveData<Boolean> = password
        .map { code ->
            PasswordByteArrayValidator.isValid(code.toByteArray())
        }

    val passwordUi = MutableLiveData<Boolean>()

    /**
     * isError follows passwordValid and isLive follows passwordUi; a missing value counts as
     * invalid.
     */
    val passwordState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(passwordValid, passwordUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(passwordValid.value ?: false),
                    isLive = passwordUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    // パスワード（再入力）の入力状態
    val rePassword: MutableLiveData<String> = stateHandle.getLiveData("rePassword")

    /**
     * Compares against password at the moment rePassword changes. A later edit to password alone
     * does not re-emit this value until rePassword changes again.
     */
    val rePasswordMatch: LiveData<Boolean> = rePassword
        .map { rePass ->
            password.value == rePass
        }

    /**
     * True once the re-entry is at least as long as the password, with an unset password counting
     * as length 0. Example: password "abcd" and re-entry "ab" gives false; re-entry "abcd1" gives
     * true.
     */
    private val rePasswordLength: LiveData<Boolean> = rePassword
        .map { rePass ->
            val passwordLength = password.value?.length ?: 0
            val rePassLength = rePass.length

            passwordLength <= rePassLength
        }

    val rePasswordUi = MutableLiveData<Boolean>()

    /**
     * Any of the three sources triggers a rebuild, but the result reads only rePasswordMatch for
     * isError and rePasswordUi for isLive.
     */
    val rePasswordState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(rePasswordLength, rePasswordMatch, rePasswordUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(rePasswordMatch.value ?: false),
                    isLive = rePasswordUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    // メールアドレスの入力状態
    val mailAddress: MutableLiveData<String> = stateHandle.getLiveData("mailAddress")

    /**
     * Validated on every change to the mail address field.
     */
    val mailAddressValid: LiveData<Boolean> = mailAddress
        .map { v ->
            MailValidator.isValid(v)
        }

    val mailAddressUi = MutableLiveData<Boolean>()

    val mailAddressState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(mailAddressValid, mailAddressUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(mailAddressValid.value ?: false),
                    isLive = mailAddressUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    // 再メールアドレスの入力状態
    val reMailAddress: MutableLiveData<String> = stateHandle.getLiveData("reMailAddress")

    /**
     * Like rePasswordMatch, this is evaluated only when reMailAddress changes, against whatever
     * mailAddress holds at that time.
     */
    val reMailAddressMatch: LiveData<Boolean> = reMailAddress
        .map { reMail ->
            mailAddress.value == reMail
        }

    val reMailAddressUi = MutableLiveData<Boolean>()

    val reMailAddressState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(reMailAddressMatch, reMailAddressUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(reMailAddressMatch.value ?: false),
                    isLive = reMailAddressUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    // 限度額変更の入力金額
    val remittanceLimit: MutableLiveData<String> = stateHandle.getLiveData("remittanceLimit")

    /**
     * Validates the raw text, which may still contain separators; parsing to a number happens only
     * when it is submitted.
     */
    val remittanceLimitValid: LiveData<Boolean> = remittanceLimit
        .map { v ->
            RemittanceLimitAmountValidator.isValid(v)
        }

    val remittanceLimitUi = MutableLiveData<Boolean>()

    val remittanceLimitState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        value = InputState()
        listOf(remittanceLimitValid, remittanceLimitUi).forEach { source ->
            addSource(source) {
                this.value = InputState(
                    isError = !(remittanceLimitValid.value ?: false),
                    isLive = remittanceLimitUi.value ?: false
                )
            }
        }
    }.distinctUntilChanged()

    /**
     * The state subscription is set up before initialize is launched, and both run in
     * viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        authStateMachine.observeState()
            .withPrev()
            .onEach { state -> onStateChange(state) }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            authStateMachine.initialize()
        }
    }

    // 状態遷移ごとに呼ばれる
    private suspend fun onStateChange(state: WithPrev<AuthState>) {
        // onEach waits for this call to finish before taking the next state, so transitions are
        // handled one at a time and in order.
        CollectStateMachineCoroutine(this)(state)
    }

    /**
     * originDisp may be null and is passed to InitLoadCoroutine unchanged.
     */
    fun initLoad(originDisp: OriginDisp?) {
        viewModelScope.launch { with(InitLoadCoroutine(this@ResonaAuthViewModel, originDisp)) { invoke() } }
    }

    /**
     * Reads the state at call time and does not observe it, so callers must query it again after
     * any transition.
     */
    val isCompleteErrorState: Boolean
        get() = authStateMachine.state is AuthState.PhoneNumberState.CompleteErrorState

    /**
     * when takes the first matching branch, so the specific phone-list error states must stay
     * above the general PhoneListState branch. Example: RefreshErrorPhoneList maps to Refresh,
     * while any other PhoneListState maps to Send.
     */
    val phoneNoError: PhoneNoError
        get() = when (authStateMachine.state) {
            is AuthState.PhoneNumberState.ExpiryState.ExpiredError,
            is AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList -> PhoneNoError.List
            is AuthState.PhoneNumberState.PhoneListState.RefreshErrorPhoneList -> PhoneNoError.Refresh
            is AuthState.PhoneNumberState.PhoneListState -> PhoneNoError.Send
            else -> PhoneNoError.None
        }

    /**
     * requireNotNull throws inside the launched coroutine if the field was never set. The other
     * submit handlers below follow the same pattern.
     */
    fun onClickBtnOnAuthCode() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.VerificationState.AuthCodeInput.Load(requireNotNull(authCode.value)))
        }
    }

    fun onClickBtnOnPin() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.PinCodeState.PinCodeInput.Load(requireNotNull(pin.value)))
        }
    }

    /**
     * Dispatches the value of mailAddress, not reMailAddress.
     */
    fun onClickBtnOnReMailAddress() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.MailAddressState.MailAddressInput.Load(requireNotNull(mailAddress.value)))
        }
    }

    fun onClickBtnOnRePassword() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.PasswordState.PasswordInput.Load(requireNotNull(password.value)))
        }
    }

    /**
     * Keeps only digit characters before parsing. Example: "1,000" becomes "1000", giving 1000L; a
     * value with no digits makes toLong throw.
     */
    fun onClickBtnOnRemittanceLimit() {
        viewModelScope.launch {
            val convertedInput = requireNotNull(remittanceLimit.value).filter { it.isDigit() }
            authStateMachine.dispatch(ScreenState.LimitState.LimitInput.Load(convertedInput.toLong()))
        }
    }

    fun onCancelPhoneAuth() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.VerificationState.Skip)
        }
    }

    // リトライイベント実装
    fun onClickRetry() {
        // Chooses the retry action from the state at click time, resending the value currently
        // held in the matching field; states without a branch are only logged.
        when (authStateMachine.state) {
            is AuthState.StartupState.FailedStartup -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.Outcome.Loading.Idle)
                }
            }
            is AuthState.DispatchState.ErrorDispatch -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.PinCodeState.PinCodeInput.Retry(requireNotNull(pin.value)))
                }
            }
            is AuthState.PinState.ErrorPin -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.PasswordState.PasswordInput.Retry(requireNotNull(password.value)))
                }
            }
            is AuthState.TransactionState.ErrorTransaction -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.MailAddressState.MailAddressInput.Retry(requireNotNull(mailAddress.value)))
                }
            }
            is AuthState.CompletionState.ErrorCompletion -> {
                viewModelScope.launch {
                    // Here only commas are stripped before parsing, unlike the digit filter used
                    // for the first submission. Example: "1,000" still gives 1000L.
                    val amount = requireNotNull(remittanceLimit.value).replace(",", "").toLong()
                    authStateMachine.dispatch(ScreenState.LimitState.LimitInput.Retry(amount))
                }
            }
            is AuthState.PhoneNumberState.ExpiryState.ExpiredError,
            is AuthState.PhoneNumberState.PhoneListState.RefreshErrorPhoneList,
            is AuthState.PhoneNumberState.PhoneListState.ReloadErrorPhoneList -> {
                // These three list and expiry errors are answered by cancelling the phone list
                // request instead of retrying it.
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel)
                }
            }
            is AuthState.PhoneNumberState.PhoneListState.ErrorPhoneList -> {
                // Reuses the selected entry and the channel stored in isSms by onClickBySms or
                // onClickByAutoVoice; single throws unless exactly one entry is selected.
                viewModelScope.launch {
                    authStateMachine.dispatch(
                        ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Retry(
                            phoneNoInfos.single { it.isSelected }.phoneId,
                            requireNotNull(isSms.value)
                        )
                    )
                }
            }
            is AuthState.PhoneNumberState.ExpiryState.ErrorExpiry -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.VerificationState.AuthCodeInput.Retry(requireNotNull(authCode.value)))
                }
            }
            is AuthState.PhoneNumberState.CompleteErrorState -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.VerificationState.Resend)
                }
            }
            else -> {
                Logger.log("Missing retry action handling")
            }
        }
    }

    fun getPhoneNoInfo() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.VerificationState.Start)
        }
    }

    /**
     * Dispatches the Skip request, while reloadPhoneNoList uses Finish outside the expiry states.
     */
    override fun onRefresh() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Skip)
        }
    }

    fun reloadPhoneNoList() {
        // While the expiry step is waiting or loading, the verification flow is started again; in
        // every other state the list request is finished.
        when (authStateMachine.state) {
            is AuthState.PhoneNumberState.ExpiryState.WaitingExpiry -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.VerificationState.Start)
                }
            }
            is AuthState.PhoneNumberState.ExpiryState.LoadingExpiry -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.VerificationState.Start)
                }
            }
            else -> {
                viewModelScope.launch {
                    authStateMachine.dispatch(ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Finish)
                }
            }
        }
    }

    fun onErrorDialogClosed() {
        viewModelScope.launch {
            authStateMachine.dispatch(ScreenState.Dismiss)
        }
    }

    fun onClickBySms() {
        // Stored in the saved state before dispatching, so a later ErrorPhoneList retry uses the
        // same channel.
        isSms.value = true

        viewModelScope.launch {
            authStateMachine.dispatch(
                ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load(phoneNoInfos.single { it.isSelected }.phoneId, true)
            )
        }
    }

    fun onClickByAutoVoice() {
        // false marks the automated-voice channel for a later retry.
        isSms.value = false
        viewModelScope.launch {
            authStateMachine.dispatch(
                ScreenState.VerificationState.PhoneVerifyState.PhoneVerifyInput.Load(phoneNoInfos.single { it.isSelected }.phoneId, false)
            )
        }
    }

    override fun selectPhoneNo(phoneNoInfo: PhoneNoInfo) {
        // Rebuilds every entry from the phoneNoInfos snapshot and matches entries by phoneId. The
        // tapped entry toggles its selection and becomes activated; every other entry is
        // deselected and activated only if the tapped one was selected before. Example: tapping
        // unselected A gives A selected and activated, and B unselected and not activated; tapping
        // A again gives A unselected, and both A and B activated.
        phoneNoInfoList.value =
            phoneNoInfos.toList().map {
                if (it.phoneId == phoneNoInfo.phoneId) {
                    it.copy(
                        isSelected = !phoneNoInfo.isSelected,
                        isActivated = true
                    )
                } else {
                    it.copy(
                        isSelected = false,
                        isActivated = phoneNoInfo.isSelected
                    )
                }
            }
    }

    override fun onClickOtherPhoneNo() {
        // Sends a fixed navigation target through navigationEvent; the next two handlers do the
        // same with other targets.
        _navigationEvent.value = Event(2131296414)
    }

    fun onClickChangePhoneNo() {
        _navigationEvent.value = Event(2131296393)
    }

    fun onRetypeMailAddress() {
        // The re-entry is cleared before navigating, so the re-entry screen opens empty and its
        // match state is recomputed from the empty text.
        reMailAddress.value = ""
        _navigationEvent.value = Event(2131296341)
    }

    fun onRetypePassword() {
        rePassword.value = ""
        _navigationEvent.value = Event(2131296342)
    }

    fun clearAuthCode() {
        authCode.value = ""
    }

    fun clearPassword() {
        password.value = ""
    }

    /**
     * keepPin true leaves the stored PIN as it is.
     */
    fun resetPinIfNeeded(keepPin: Boolean) {
        if (!keepPin) {
            pin.value = ""
        }
    }

    fun onClickClose() {
        _finishEvent.value = Event(Unit)
    }

    fun onClickCancel() {
        _finishEvent.value = Event(Unit)
    }

    fun finishWithComplete() {
        // finishEvent is set before completeEvent, so observers of finishEvent are notified first.
        _finishEvent.value = Event(Unit)
        _completeEvent.value = Event(Unit)
    }

    fun onClickBack() {
        _backEvent.value = Event(Unit)
    }

    /**
     * Records the help analytics event, then opens the dialog. Both help handlers send the same
     * event and dialog id.
     */
    fun onClickHelp() {
        eventTracker.track(AnalyticsEvent.PhoneAuthHelp)
        _dialogEvent.value = Event(2131886832)
    }

    fun onClickHelpOnAuthCode() {
        eventTracker.track(AnalyticsEvent.PhoneAuthHelp)
        _dialogEvent.value = Event(2131886832)
    }

    companion object {
        /** The key under which the bank authentication's completion goes back to the screen below it. */
        const val NAV_RESULT_KEY_RESONA_AUTH = "resonaAuthResult"
    }
}
