/*
 * Connects a remittance limit change screen to a RemittanceLimitStore state machine, turning store
 * states and user input into LiveData for the view. The current and maximum limits come from the
 * saved state handle. The entered text is validated together with the isLoading flow and a saved
 * flag that records whether a value of 10000 or more has ever been typed. Store states drive the
 * button state, the completion event, the phone authentication availability and the error
 * handling. Click handlers send either one-shot Event values or store actions.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.async2.stateFlow
import app.async2.toDigitsLong
import app.authflow.AppStateMachine
import app.binding3.InputState
import app.coroutine.ext.withPrev
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.dialog.stringId
import app.limit.RemittanceLimitInfo
import app.remittance2.PhoneAuthAction as RemittanceLimitAction
import app.remittance2.RemittanceLimitState
import app.remittance2.RemittanceLimitStore
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Property initializers run in declaration order before init, so the validator and the saved flags
 * already exist when init wires the LiveData.
 */
class ChangeRemittanceLimitViewModel(
    appStateMachine: AppStateMachine,
    storeFactory: SimpleFactory<RemittanceLimitStore>,
    stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * The store is built lazily from the factory and the saved state handle; reading store is what
     * first creates it.
     */
    private val storeLazy: Lazy<RemittanceLimitStore> = createSavedIdStateMachine(storeFactory, stateHandle)
    internal val store: RemittanceLimitStore get() = storeLazy.value

    /**
     * Reads the store's current state on every access instead of caching it.
     */
    val state: RemittanceLimitState get() = store.state
    /**
     * These are typed read-only but hold MutableLiveData, which the click handlers cast back to in
     * order to fire them.
     */
    val backEvent: LiveData<Event<Unit>> = MutableLiveData()
    val retryEvent: LiveData<Event<Unit>> = MutableLiveData()
    val submitEvent: LiveData<Event<Unit>> = MutableLiveData()
    val inputErrorEvent: LiveData<Event<Unit>> = MutableLiveData()

    /** 遷移結果 */
    val successResult: LiveData<Event<Unit>>

    /** Fires when the new limit waits for phone authentication. */
    val authCompleted = MutableLiveData<Event<Unit>>()

    /** 電話認証の可否 */
    val phoneAuthAvailability: LiveData<Event<PhoneAuthAvailability?>>

    /**
     * Starts false and is changed only by onSoftKeyVisibilityChanged; the validator and the input
     * mediator both read it.
     */
    internal val isLoading = MutableStateFlow(false)
    /**
     * Construction throws IllegalStateException when the handle has no RemittanceLimitInfo under
     * this key.
     */
    internal val limitInfo =
        stateHandle.get<RemittanceLimitInfo>("KEY_LIMIT_INFO") ?: error("limitInfo not found")

    /** 現在の送金限度額(表示用)*/
    val currentLimitText = Formatter.Yen.format(limitInfo.currentLimit.toString())

    /** 変更後の送金限度額入力欄 */
    val newLimitInput = stateHandle.getLiveData("KEY_NEW_REMITTANCE_LIMIT", "")

    val buttonEnabled: LiveData<Boolean>

    /** 送金限度額の上限 */
    private val maxLimitText = Formatter.Yen.format(limitInfo.maxLimit.toString())

    /** 送金限度額の上限 Textの長さ */
    val maxLimitLength = maxLimitText.length

    /** 変更後の送金限度額 説明テキスト */
    val limitText = stringId(2131886799, maxLimitText)

    /** 入力エラーがないか */
    val noInputError: LiveData<Boolean>

    /** 送金限度額を入力が変更されたことによるエラー判定のイベント */
    val inputState: LiveData<InputState>

    /**
     * 送金限度額に一度でも5桁以上が入力されたか
     * 一度入力されたらエラーを出すため履歴を保持する
     */
    private val hasInput5OrMore = stateHandle.stateFlow("KEY_HAS_INPUT_5_OR_MORE", false)

    /** 入力エラー判定のロジッククラス */
    private val validator = RemittanceLimitValidator(hasInput5OrMore, isLoading, limitInfo.currentLimit, limitInfo.maxLimit)

    init {
        // True only in ReadyState, LimitedState.LoadingState and LoadingPhoneAuthState; every
        // other state disables the button.
        buttonEnabled = store.observeState().map {
            it is RemittanceLimitState.ReadyState ||
                it is RemittanceLimitState.LimitedState.LoadingState ||
                it is RemittanceLimitState.LimitedState.PhoneAuthState.LoadingPhoneAuthState
        }.asLiveData(viewModelScope.coroutineContext)

        /** 遷移結果のLiveData */
        successResult = store.observeState()
            .filterIsInstance<RemittanceLimitState.CompletedState>()
            .map { Event(Unit) }.asLiveData(viewModelScope.coroutineContext)

        val isLoadingLiveData = isLoading.asLiveData(viewModelScope.coroutineContext)
        val inputStateMediator = MediatorLiveData<InputState>()
        // The mediator re-runs the same check whenever either the text or the loading flag
        // changes.
        listOf<LiveData<*>>(newLimitInput, isLoadingLiveData).forEach { source ->
            inputStateMediator.addSource(source) {
                // Each source is read again here, so whichever one fired, the check always uses
                // the latest value of both.
                val text = newLimitInput.value
                val loading = isLoadingLiveData.value
                // 入力値と読み込み状態の両方が揃ってから判定する
                if (text != null && loading != null) {
                    // For example, "12000" parses to 12000, which is at least 10000 and sets the
                    // flag. The flag is never reset, so later shorter input is still judged with
                    // it set. Text that parses to null counts as 0 and leaves the flag alone.
                    if (!hasInput5OrMore.value && (text.toDigitsLong() ?: 0L) >= 10000L) {
                        hasInput5OrMore.value = true
                    }
                    inputStateMediator.value = validator.convert(text)
                }
            }
        }
        // Repeated equal InputState values are dropped, so observers only see real changes.
        inputState = inputStateMediator.distinctUntilChanged()

        /** エラーメッセージがないことを教える LiveData */
        noInputError = inputState.map { !it.isError }

        // Emissions without a previous state are skipped. Each state maps to an availability, or
        // to null for states not listed. Consecutive equal results, null included, are not
        // re-sent.
        store.observeState()
            .withPrev()
            .filter { it.prev != null }
            .map {
                when (it.current) {
                    is RemittanceLimitState.LimitedState -> PhoneAuthAvailability.AuthAvailable
                    is RemittanceLimitState.UnsetState -> PhoneAuthAvailability.NotRegistration
                    is RemittanceLimitState.StoppedState -> PhoneAuthAvailability.Maintenance
                    is RemittanceLimitState.ProcessingState -> PhoneAuthAvailability.AuthUnavailable
                    else -> null
                }
            }
            .distinctUntilChanged()
            .map { Event(it) }
            .asLiveData(viewModelScope.coroutineContext)
            .let { phoneAuthAvailability = it }

        // Runs after the observers above are set up.
        viewModelScope.launch { store.initialize() }

        // Error states go to handleError, a limit error fires inputErrorEvent, and every other
        // transition is passed on with its previous state.
        store.observeState()
            .withPrev()
            .onEach {
                when (val current = it.current) {
                    is RemittanceLimitState.ErrorState -> handleError(current.error)
                    is RemittanceLimitState.LimitedState.ErrorLimitState -> {
                        (inputErrorEvent as MutableLiveData).value = Event(Unit)
                    }
                    else -> collectStateMachineCoroutine(this@ChangeRemittanceLimitViewModel, it)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onClickChange() {
        viewModelScope.launch {
            // Throws inside the coroutine when the input is null or toDigitsLong yields null.
            val newInput = requireNotNull(newLimitInput.value?.toDigitsLong())
            store.dispatch(RemittanceLimitAction.UpdateLimit(newInput))
        }
    }

    fun onSoftKeyVisibilityChanged(isLoading: Boolean) {
        // Emitting here re-runs the input validation through the mediator.
        viewModelScope.launch { this@ChangeRemittanceLimitViewModel.isLoading.emit(isLoading) }
    }

    /**
     * These three calls hand the view model to suspend helpers and return whatever those helpers
     * return.
     */
    suspend fun completePhoneAuthentication(trxId: String) = phoneAuthCompleteCoroutine(this, trxId)

    suspend fun cancelPhoneAuthentication() = cancelPhoneAuthCoroutine(this)

    suspend fun retrySubmit() = retryCoroutine(this)

    fun onBackClick() {
        (backEvent as MutableLiveData).value = Event(Unit)
    }

    fun onRetryClick() {
        (retryEvent as MutableLiveData).value = Event(Unit)
    }

    fun onSubmitClick() {
        (submitEvent as MutableLiveData).value = Event(Unit)
    }
}
