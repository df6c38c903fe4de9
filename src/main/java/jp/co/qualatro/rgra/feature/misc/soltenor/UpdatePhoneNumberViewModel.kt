/*
 * Runs the flow that changes the registered mobile, home and business phone numbers. A PhoneStore,
 * kept through the saved state, reports availability, progress and completion. Three editors start
 * from the previously registered numbers, and their inputs feed one validation that decides
 * whether the confirmation can open. The same editor output becomes a summary text for each
 * number. Submitting takes two steps: onSubmitClick first opens the confirmation, then on a later
 * tap asks for the transaction password through the given Intent, and sendPassword dispatches the
 * validated request with that password.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.dialog.stringId as resource
import app.dialog.stringVal as text
import app.di.modules.SimpleFactory
import app.input.parsers.HomePhoneNumberParser
import app.input.parsers.PhoneNoTypeStep
import app.input.parsers.PhoneNumberConverter
import app.input.parsers.PhoneNumberUpdateStep
import app.input.parsers.SolteNorRequestValidateInput
import app.phonenumber.BusinessPhoneNumberEditor
import app.phonenumber.HomePhoneNumberEditor
import app.phonenumber.MobilePhoneNumberEditor
import app.soltenor.PhoneState
import app.soltenor.PhoneStore
import app.validation.EmptyValidationResult
import app.validation.ValidResult
import input.validation.RecordFactory
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * The SavedStateHandle backs the store, the previously registered numbers, the editors and several
 * flags. passwordInput is the Intent handed unchanged to the password screen on the second submit
 * step.
 */
class UpdatePhoneNumberViewModel internal constructor(
    appStateMachine: AppStateMachine,
    phoneStoreFactory: SimpleFactory<PhoneStore>,
    private val stateHandle: SavedStateHandle,
    recordFactory: RecordFactory,
    validateMobile: PhoneNumberConverter,
    validateHome: HomePhoneNumberParser,
    validateBusiness: PhoneNoTypeStep,
    validateCanGoToConfirm: PhoneNumberUpdateStep,
    private val passwordInput: Intent,
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Built by createSavedIdStateMachine from the factory and the state handle. Every stream below
     * reads this one instance, and init starts it with initialize().
     */
    private val phoneStore: PhoneStore by createSavedIdStateMachine(
        phoneStoreFactory,
        stateHandle
    )

    /**
     * Replays the latest state (replay 1) to late subscribers. The collector launched in init
     * holds a subscription for as long as viewModelScope runs, so WhileSubscribed keeps the
     * upstream going meanwhile.
     */
    private val phoneState = phoneStore.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    private val completedState = phoneState.filterIsInstance<PhoneState.Completed>()

    private val unavailableState = phoneState.filterIsInstance<PhoneState.Unavailable>()

    /**
     * Emits true on each Completed state and false on each Unavailable state. Other states leave
     * the last value in place, so observers see nothing until one of the two arrives.
     */
    val authFlag = merge(
        completedState.map { true },
        unavailableState.map { false }
    ).asLiveData(viewModelScope.coroutineContext)

    val unavailableError = unavailableState.map { it.throwable }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * True while the store is Loading or Updating, false for every other state; the screens read
     * it as isLoading.
     */
    val changeableFlag = phoneState.map {
        it is PhoneState.Loading || it is PhoneState.Updating
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Read once, on first access, from the saved state. It is null when nothing is stored under
     * that key, and the initial text then falls back to the "none" label.
     */
    private val previousMobileNumber: String? by lazy {
        stateHandle.get<String>("KEY_PREVIOUS_MOBILE_NUMBER")
    }

    private val previousHomeNumber: String? by lazy {
        stateHandle.get<String>("KEY_PREVIOUS_HOME_NUMBER")
    }

    private val previousBusinessNumber: String? by lazy {
        stateHandle.get<String>("KEY_PREVIOUS_BUSINESS_NUMBER")
    }

    /**
     * 携帯番号
     */
    private val _mobileEditor: MobilePhoneNumberEditor =
        MobilePhoneNumberEditor(
            validateMobile,
            recordFactory,
            previousMobileNumber,
            viewModelScope,
            stateHandle
        )

    /**
     * 自宅電話
     */
    private val _homeEditor =
        HomePhoneNumberEditor(
            validateHome,
            recordFactory,
            previousHomeNumber,
            viewModelScope,
            stateHandle
        )

    /**
     * 勤務先電話
     */
    private val _businessEditor =
        BusinessPhoneNumberEditor(
            validateBusiness,
            recordFactory,
            previousBusinessNumber,
            viewModelScope,
            stateHandle
        )

    /**
     * Recomputes on each new action from any editor, once all three have emitted at least once.
     * Each action pairs the entered number info (first) with that editor's validity flag (second).
     */
    private val combinedCanUpdInfo = combine(
        _mobileEditor.actionFlow,
        _homeEditor.actionFlow,
        _businessEditor.actionFlow
    ) { mobilePhone, homePhone, businessPhone ->
        val validateInput = SolteNorRequestValidateInput(
            registeredMobilePhone = previousMobileNumber,
            registeredHomePhone = previousHomeNumber,
            registeredBusinessPhone = previousBusinessNumber,
            newMobilePhoneNoInfo = mobilePhone.first,
            newHomePhoneNoInfo = homePhone.first,
            newBusinessPhoneNoInfo = businessPhone.first
        )
        // Checks the new numbers against the registered ones. A ValidResult here carries the
        // request that sendPassword later submits.
        val result = validateCanGoToConfirm.parse(validateInput)
        val flags = listOf(mobilePhone.second, homePhone.second, businessPhone.second)
        // The first value is true only when every flag is exactly true. Example: flags (true,
        // true, false) give false even when the parse result is valid.
        Pair(flags.all { it == true }, result)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * すべてのパーツが valid かどうか
     *
     * All parts are valid or not
     */
    private val validFlag = combinedCanUpdInfo.map { it.first }

    /**
     * 入力検証結果
     */
    private val validationResult = combinedCanUpdInfo.map { it.second }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmptyValidationResult)

    /**
     * 確認まで遷移できるか
     */
    val canGoToConfirm = combine(
        validFlag,
        validationResult
    ) { isAllPartsValid, result ->
        isAllPartsValid && result is ValidResult<*>
    }.asLiveData(viewModelScope.coroutineContext)

    // region UpdatePhoneNumberEditor
    /**
     * 携帯番号の変換対象文言
     *
     * Mobile Phone number to render text
     */
    val mobileInitialText: AppString = previousMobileNumber
        ?.let { text(it) }
        ?: resource(R.string.label_update_phone_number_none)

    /**
     * Rebuilt whenever the mobile editor's label, value, hint or change type changes.
     * distinctUntilChanged then passes on only values that differ from the last one sent.
     */
    val mobileText = MediatorLiveData<AppString>().apply {
        fun updateMobileText() {
            // Nothing is emitted until all four sources hold a value. A null in any one of them
            // leaves the previous text in place.
            val label = _mobileEditor.labelText.value ?: return
            val value = _mobileEditor.valueText.value ?: return
            val hint = _mobileEditor.hintText.value ?: return
            val changeType = _mobileEditor.changeType.value ?: return
            // Not changed shows nothing, and a change shows the three parts joined by hyphens. A
            // deletion shows the same "none" label used when nothing was registered. Example:
            // label "A", value "B" and hint "C" give "A-B-C".
            this.value = when (changeType) {
                ChangeType.NotChanged -> AppString.EmptyString
                ChangeType.Changed -> text("$label-$value-$hint")
                ChangeType.Delete -> resource(R.string.label_update_phone_number_none)
            }
        }

        // Each listener ignores the emitted value and reads all four sources again, so an update
        // to any one of them recomputes the whole text.
        addSource(_mobileEditor.labelText) {
            updateMobileText()
        }
        addSource(_mobileEditor.valueText) {
            updateMobileText()
        }
        addSource(_mobileEditor.hintText) {
            updateMobileText()
        }
        addSource(_mobileEditor.changeType) {
            updateMobileText()
        }
    }.distinctUntilChanged()

    /**
     * 自宅電話番号の変換対象文言
     *
     * Home Phone number to render text
     */
    val homeInitialText: AppString = previousHomeNumber
        ?.let { text(it) }
        ?: resource(R.string.label_update_phone_number_none)

    /**
     * Same rules as mobileText, fed by the home editor.
     */
    val homeText = MediatorLiveData<AppString>().apply {
        fun updateHomeText() {
            val label = _homeEditor.labelText.value ?: return
            val value = _homeEditor.valueText.value ?: return
            val hint = _homeEditor.hintText.value ?: return
            val changeType = _homeEditor.changeType.value ?: return
            this.value = when (changeType) {
                ChangeType.NotChanged -> AppString.EmptyString
                ChangeType.Changed -> text("$label-$value-$hint")
                ChangeType.Delete -> resource(R.string.label_update_phone_number_none)
            }
        }

        addSource(_homeEditor.labelText) {
            updateHomeText()
        }
        addSource(_homeEditor.valueText) {
            updateHomeText()
        }
        addSource(_homeEditor.hintText) {
            updateHomeText()
        }
        addSource(_homeEditor.changeType) {
            updateHomeText()
        }
    }.distinctUntilChanged()

    /**
     * 勤務先電話番号の変換対象文言
     *
     * Office Phone number to render text
     */
    val businessInitialText: AppString = previousBusinessNumber
        ?.let { text(it) }
        ?: resource(R.string.label_update_phone_number_none)

    /**
     * Same rules as mobileText, fed by the business editor.
     */
    val businessText = MediatorLiveData<AppString>().apply {
        fun updateBusinessText() {
            val label = _businessEditor.labelText.value ?: return
            val value = _businessEditor.valueText.value ?: return
            val hint = _businessEditor.hintText.value ?: return
            val changeType = _businessEditor.changeType.value ?: return
            this.value = when (changeType) {
                ChangeType.NotChanged -> AppString.EmptyString
                ChangeType.Changed -> text("$label-$value-$hint")
                ChangeType.Delete -> resource(R.string.label_update_phone_number_none)
            }
        }

        addSource(_businessEditor.labelText) {
            updateBusinessText()
        }
        addSource(_businessEditor.valueText) {
            updateBusinessText()
        }
        addSource(_businessEditor.hintText) {
            updateBusinessText()
        }
        addSource(_businessEditor.changeType) {
            updateBusinessText()
        }
    }.distinctUntilChanged()
    // endregion

    /**
     * 更新イベント通知用
     *
     * Update Event callback
     */
    val updatedEvent = phoneState.filterIsInstance<PhoneState.Updated>()
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Four plain event channels, fired only by the postFirstEvent to postFourthEvent methods
     * below.
     */
    val firstEvent: LiveData<Event<Unit>> get() = _firstEvent
    private val _firstEvent = MutableLiveData<Event<Unit>>()

    val secondEvent: LiveData<Event<Unit>> get() = _secondEvent
    private val _secondEvent = MutableLiveData<Event<Unit>>()

    val thirdEvent: LiveData<Event<Unit>> get() = _thirdEvent
    private val _thirdEvent = MutableLiveData<Event<Unit>>()

    val fourthEvent: LiveData<Event<Unit>> get() = _fourthEvent
    private val _fourthEvent = MutableLiveData<Event<Unit>>()

    val businessEditor get() = _businessEditor
    val homeEditor get() = _homeEditor
    val mobileEditor get() = _mobileEditor

    /**
     * Kept in the SavedStateHandle with a default of false, so it survives recreation.
     * isRequesting reads and writes the same key.
     */
    var resonaAuthStarted: Boolean
        get() = stateHandle["KEY_RESONA_AUTH_STARTED"] ?: false
        set(value) {
            stateHandle["KEY_RESONA_AUTH_STARTED"] = value
        }

    /**
     * A saved flag with a default of false, restored after recreation like resonaAuthStarted.
     */
    var disableClicks: Boolean
        get() = stateHandle["KEY_IS_DISABLE_CLICKS"] ?: false
        set(value) {
            stateHandle["KEY_IS_DISABLE_CLICKS"] = value
        }

    /**
     * Reads the store's state directly at the moment of the call, without going through the shared
     * flow.
     */
    val currentState: PhoneState
        get() = phoneStore.state

    init {
        // initialize runs in its own coroutine, so construction does not wait for it.
        viewModelScope.launch {
            phoneStore.initialize()
        }

        // phoneStateCollector is built with this model and applied to every state in order. This
        // collection also keeps phoneState active for the streams above.
        phoneState.onEach(phoneStateCollector(this)).launchIn(viewModelScope)
    }

    /**
     * Uses setValue, so these must be called on the main thread. Each call wraps a new Event,
     * replacing any earlier one.
     */
    fun postFirstEvent() {
        _firstEvent.value = Event(Unit)
    }

    fun postSecondEvent() {
        _secondEvent.value = Event(Unit)
    }

    fun postThirdEvent() {
        _thirdEvent.value = Event(Unit)
    }

    fun postFourthEvent() {
        _fourthEvent.value = Event(Unit)
    }

    // region The screens' and layouts' names
    internal val stateMachine: PhoneStore get() = phoneStore
    /**
     * Same value as currentState.
     */
    val state: PhoneState get() = currentState

    /** While the availability is checked or the change is sent (the start screen's spinner). */
    val isLoading: LiveData<Boolean> get() = changeableFlag

    /** The availability check's answer: bank authentication next, or the unavailable screen. */
    val isAvailable: LiveData<Boolean> get() = authFlag

    /** A result the start screen handles like bank authentication's; none comes from this model. */
    val result: LiveData<ActivityResult> = MutableLiveData()

    /** Bank authentication is launched once per update, even when the screen is built again. */
    var isRequesting: Boolean
        get() = resonaAuthStarted
        set(value) {
            resonaAuthStarted = value
        }

    // The entry screen's forms: home, business, then the mobile number (which can't be deleted).
    val firstForm get() = homeEditor
    val secondForm get() = businessEditor
    val thirdForm get() = mobileEditor
    fun mobileArea() = mobileEditor
    fun homeArea() = homeEditor
    fun businessArea() = businessEditor

    // The confirmation's rows: mobile, home and business, each with its registered number.
    val primaryForm get() = mobileEditor
    val secondaryForm get() = homeEditor
    val tertiaryForm get() = businessEditor
    val primaryText: LiveData<AppString> get() = mobileText
    val secondaryText: LiveData<AppString> get() = homeText
    val tertiaryText: LiveData<AppString> get() = businessText
    val primarySubText: AppString get() = mobileInitialText
    val secondarySubText: AppString get() = homeInitialText
    val tertiarySubText: AppString get() = businessInitialText

    /**
     * True only when every editor reports valid and the cross-field parse gave a ValidResult.
     * validationResult starts as EmptyValidationResult, so this stays false until the editors
     * emit.
     */
    val submitEnabled: LiveData<Boolean> get() = canGoToConfirm

    /**
     * This loading flag lives only in memory and starts false. Unlike isConfirming, it is not kept
     * in the SavedStateHandle, so a recreated model starts with isPasswordInput false.
     */
    private val _loading = MutableLiveData(false)
    fun loading(): LiveData<Boolean> = _loading
    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    /** Set while the password screen is open or the change is sent: the confirmation ignores taps. */
    var isPasswordInput: Boolean
        get() = _loading.value == true
        set(value) = setLoading(value)

    /**
     * Saved so that after recreation onSubmitClick still knows the confirmation is open. It is set
     * when the confirmation opens and cleared by onConfirmBackPressed.
     */
    private var isConfirming: Boolean
        get() = stateHandle["KEY_IS_CONFIRMING"] ?: false
        set(value) {
            stateHandle["KEY_IS_CONFIRMING"] = value
        }

    /**
     * exitEvent() and event both return this one stream, so a back press reaches observers of
     * either.
     */
    private val _exitEvent = MutableLiveData<Event<Unit>>()
    fun exitEvent(): LiveData<Event<Unit>> = _exitEvent
    val event: LiveData<Event<Unit>> get() = _exitEvent
    private val _inputErrorEvent = MutableLiveData<Event<Throwable>>()
    fun inputErrorEvent(): LiveData<Event<Throwable>> = _inputErrorEvent
    private val _confirmEvent = MutableLiveData<Event<Unit>>()
    val confirmEvent: LiveData<Event<Unit>> get() = _confirmEvent
    private val _navigateBackEvent = MutableLiveData<Event<Unit>>()
    fun navigateBackEvent(): LiveData<Event<Unit>> = _navigateBackEvent
    private val _passwordEvent = MutableLiveData<Event<Intent>>()
    fun passwordEvent(): LiveData<Event<Intent>> = _passwordEvent
    /**
     * Emits one new Event for each Updated state the store reports.
     */
    fun completeEvent(): LiveData<Event<Unit>> = updatedEvent

    /**
     * onBackClick and onToolbarClick both land here. It only posts an exit event and resets no
     * flag.
     */
    fun onBackPressed() {
        _exitEvent.value = Event(Unit)
    }

    fun onBackClick() = onBackPressed()

    fun onToolbarClick() = onBackPressed()

    /**
     * Unlike the other back handlers, a navigation click follows the confirmation's rules rather
     * than the exit path.
     */
    fun onNavigationClick() = onConfirmBackPressed()

    /** Back on the confirmation, unless the password screen is open or the change is being sent. */
    fun onConfirmBackPressed() {
        // Clearing isConfirming means the next submit tap checks canGoToConfirm again and reopens
        // the confirmation instead of asking for the password.
        if (!isPasswordInput) {
            isConfirming = false
            _navigateBackEvent.value = Event(Unit)
        }
    }

    /** The entry's button goes on to the confirmation; the confirmation's asks for the transaction password, once. */
    fun onSubmitClick() {
        // While not confirming, a tap may open the confirmation. Once confirming, a tap requests
        // the password.
        if (!isConfirming) {
            // The value is null before canGoToConfirm has produced anything, which counts as not
            // ready, so the tap is ignored.
            if (canGoToConfirm.value == true) {
                isConfirming = true
                _confirmEvent.value = Event(Unit)
            }
        } else if (!isPasswordInput) {
            // Set before the event is posted. Further taps then post nothing more, and
            // onConfirmBackPressed is blocked while this stays true.
            isPasswordInput = true
            _passwordEvent.value = Event(passwordInput)
        }
    }

    /** Sends the new numbers with the entered transaction password. */
    fun sendPassword(password: String) {
        // The unchecked cast requires validationResult to hold a ValidResult when this is called.
        // The confirmation is only opened while canGoToConfirm is true.
        val request = (validationResult.value as ValidResult<app.input.parsers.SolteNorRequest>).value
        // The dispatch runs in viewModelScope and returns nothing here. Any outcome reaches the
        // screens only through phoneState.
        viewModelScope.launch { phoneStore.dispatch(app.soltenor.SolteNorState.SubmitUpdate(request, password)) }
    }

    /** After a failed change, back to where it can be sent again. */
    fun retryPhoneUpdate() {
        // Runs the inherited resolveError in viewModelScope. Nothing here changes isConfirming or
        // the loading flag.
        viewModelScope.launch { resolveError() }
    }

    /** Checks the availability again after a failed check. */
    fun retryPhone() {
        // Runs the inherited retry in viewModelScope.
        viewModelScope.launch { retry() }
    }
    // endregion
}
