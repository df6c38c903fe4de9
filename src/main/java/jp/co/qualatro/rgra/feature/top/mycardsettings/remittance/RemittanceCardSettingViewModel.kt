/*
 * Backs the remittance card settings screen: it builds a card state machine from saved state,
 * starting either from the card named by the saved id or from an empty state. The machine's state
 * is shared once and mapped into LiveData for loading, history, selection and success. Amount and
 * title inputs live in the SavedStateHandle and feed validation, and user actions are turned into
 * RemittanceCardSettingEvent dispatches. The init block starts the machine's initialisation and a
 * collector that keeps the shared state flowing for the ViewModel's lifetime.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import app.limit.AccountInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.binding3.InputState
import app.cardflow.MyCardState
import app.cardflow.MyCardStore
import app.cardflow.RemittanceCardSettingEvent
import app.di.modules.KeyedFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.ViewUtils
import app.dialog.createInitialStateMachine
import app.async2.toDigitsLong
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.UUID

class RemittanceCardSettingViewModel(
    appStateMachine: AppStateMachine,
    keyedFactory: KeyedFactory<MyCardStore, MyCardState>,
    val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), RemittanceCardListener {

    /**
     * A null id makes the initial state a NoneState instead of a preselected card.
     */
    val keyId: String? by lazy { stateHandle["keyId"] }
    private val keyInfo: MyCardInfo by lazy {
        // Lazy, so a missing "keyInfo" entry throws only when the initial state is first built.
        requireNotNull(stateHandle["keyInfo"])
    }
    val remittanceParams: RemittanceParams? = stateHandle["keyParameters"]
    internal val stateMachine by keyedFactory.createInitialStateMachine(
        stateHandle,
        initialStateFactory = {
            keyId?.let { id ->
                val remittance =
                    keyInfo.myCards.single { it.id == id }.parameter as RemittanceParams
                // The selectionId is a fresh random UUID each time this initial state is created.
                MyCardState.ResultState.DetailState.SelectedState(
                    keyInfo.hashValue, previousMyCardId = null, historyInfo = null, account = null,
                    remittanceAmount = remittance.remittanceAmount,
                    remittancePurpose = remittance.remittancePurpose,
                    myCardId = id,
                    selectionId = UUID.randomUUID().toString()
                )
            } ?: MyCardState.NoneState(keyInfo)
        }
    )
    /**
     * A replay of one lets each LiveData below start from the latest state.
     */
    private val state = stateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>> get() = _backEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> get() = _closeEvent

    /**
     * Both the list-level and the detail-level loading states count as loading.
     */
    val isLoading = state.map {
        it is MyCardState.LoadingState ||
                it is MyCardState.ResultState.DetailState.LoadingDetailState
    }.asLiveData(viewModelScope.coroutineContext)

    val historyInfo = state.filterIsInstance<MyCardState.ResultState.SuccessState>()
        .map { it.historyInfo }.asLiveData(viewModelScope.coroutineContext)

    val selectedEvent = state.filterIsInstance<MyCardState.ResultState.DetailState.SelectedState>()
        .map { Event(Unit) }.asLiveData(viewModelScope.coroutineContext)

    /**
     * True only when the history list and the registered list are both empty.
     */
    val canSetMyCard = state.filterIsInstance<MyCardState.ResultState.SuccessState>()
        .map { it.historyInfo.historyList.isEmpty() && it.historyInfo.registeredList.isEmpty() }
        .asLiveData(viewModelScope.coroutineContext)

    val isAmountBlank = MutableLiveData<Boolean>()
    /**
     * The formatted default applies only when nothing is saved under this key yet; with no params,
     * the empty string is formatted.
     */
    val inputAmount = stateHandle.getLiveData(
        "keyInputAmount",
        Formatter.Yen.format(remittanceParams?.remittanceAmount?.toString() ?: "")
    )
    /**
     * Text that toDigitsLong cannot read counts as 0, so it is invalid just like "0".
     */
    val isAmountValid = inputAmount.map {
        (it.toDigitsLong() ?: 0L) >= 1
    }
    // The amount error is shown only while neither flag is set
    val inputState = MediatorLiveData<InputState>().apply {
        // Emits nothing until both sources hold a value, and isAmountBlank has no initial value
        // here. For example, blank=false and valid=false gives the error state, while blank=true
        // gives a plain InputState.
        for (source in listOf(isAmountBlank, isAmountValid)) addSource(source) {
            val _isAmountBlank = isAmountBlank.value
            val _isAmountValid = isAmountValid.value
            if (_isAmountBlank != null && _isAmountValid != null) {
                value = if (_isAmountBlank || _isAmountValid) {
                    InputState()
                } else {
                    val errorMessage = ViewUtils.getString(R.string.transfer_non_exchange_url_error)
                    InputState(true, errorMessage, true)
                }
            }
        }
    }.distinctUntilChanged()

    private val _selectMyCardEvent = MutableLiveData<Event<Unit>>()
    val selectMyCardEvent: LiveData<Event<Unit>> get() = _selectMyCardEvent

    val isProcessing = MutableLiveData<Boolean>()

    val inputTitle = stateHandle.getLiveData<String>("keyInputTitle")
    val isTitleValid = inputTitle.map { !it.isNullOrEmpty() }

    /**
     * The session is cleared on each detail success, but only while this LiveData has an active
     * observer, because asLiveData collects only then.
     */
    val isSuccess = state.filterIsInstance<MyCardState.ResultState.DetailState.SuccessDetailState>()
        .onEach { appStateMachine.dispatch(SessionState.Cleared) }
        .map { Event(it.currentMyCardInfo) }.asLiveData(viewModelScope.coroutineContext)

    init {
        // Initialisation runs in its own coroutine alongside the collector below, which stays
        // subscribed to the shared state.
        viewModelScope.launch { stateMachine.initialize() }
        state.onEach {
            collectStateMachine(it)
        }.launchIn(viewModelScope)
    }

    fun onSelectMyCardClick() {
        _selectMyCardEvent.value = Event(Unit)
    }

    fun onClickSetMyCard() {
        viewModelScope.launch {
            // Both requireNotNull calls throw inside the coroutine when the amount has no readable
            // digits or the title was never set.
            val amount = requireNotNull(inputAmount.value?.toDigitsLong())
            val remittancePurpose = requireNotNull(inputTitle.value)
            stateMachine.dispatch(RemittanceCardSettingEvent.Update(amount, remittancePurpose))
        }
    }

    fun restoreTitle(){
        // Restores the purpose passed in; it becomes null when no params were given.
        inputTitle.value = remittanceParams?.remittancePurpose
    }

    override fun onCardSelected(accountInfo: AccountInfo) {
        viewModelScope.launch {
            stateMachine.dispatch(RemittanceCardSettingEvent.SelectAccount(accountInfo))
        }
        // Replaces the typed amount with the selected account's amount; a null amount formats as
        // an empty string.
        inputAmount.value = Formatter.Yen.format(accountInfo.remittanceAmount?.toString() ?: "")
    }

    fun onClose() {
        _closeEvent.value = Event(Unit)
    }

    fun onBack() {
        _backEvent.value = Event(Unit)
    }
}
