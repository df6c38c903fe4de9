/*
 * Drives the saving-deposit card settings screen from a state machine and from saved-state
 * arguments. The starting state depends on whether an existing card id was passed. The machine's
 * state flow is shared once and mapped into LiveData for loading, selected account, error and
 * result. User actions either dispatch SelectAccount or UpdateSetting to the machine, or raise
 * one-shot Events for navigation. Amount input is checked against a minimum and merged with an
 * external validity flag into the button state.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import accountsettings.AccountSettingsState.SelectAccount
import accountsettings.AccountSettingsState.UpdateSetting
import accountsettings.MyCardState
import accountsettings.MyCardState.ErrorState
import accountsettings.MyCardState.LoadingState
import accountsettings.MyCardState.NoneState
import accountsettings.MyCardState.ResultState.SuccessState
import accountsettings.MyCardState.ResultState.DetailState.LoadingDetailState
import accountsettings.MyCardState.ResultState.DetailState.SelectedState
import accountsettings.MyCardState.ResultState.DetailState.SuccessDetailState
import accountsettings.SavingDepositCardSettingStateMachine
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.api.errors.UnopenableSavingsAccountException
import app.async2.toDigitsLong
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.binding3.InputState
import account.product.Product.SavingDeposit
import app.di.modules.KeyedFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.StateMachineUtils.createInitialStateMachine
import app.dialog.ViewUtils.getString
import app.mycard.MyCard
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.Account
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.SavingDepositParams
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import java.util.UUID

class SavingCardSettingViewModel(
    appStateMachine: AppStateMachine,
    factory: KeyedFactory<SavingDepositCardSettingStateMachine, MyCardState>,
    val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), SavingCardActions {

    /**
     * Read lazily from "keyId". Null starts a new card from NoneState; any other value edits that
     * card from SelectedState.
     */
    val cardId: String? by lazy {
        stateHandle.get<String>("keyId")
    }

    /**
     * Lazy, so the requireNotNull failure for a missing "keyInfo" surfaces only when the
     * initial-state lambda first runs.
     */
    private val myCardInfo: MyCardInfo by lazy {
        requireNotNull(stateHandle.get<MyCardInfo>("keyInfo"))
    }

    /**
     * Read eagerly at construction and may be null, in which case the title starts null and
     * initAmount formats an empty string.
     */
    private val parameters: SavingDeposit? = stateHandle.get("keyParameters")

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> get() = _dismissEvent
    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>> get() = _backEvent
    private val _launchEvent = MutableLiveData<Event<Unit>>()
    val launchEvent: LiveData<Event<Unit>> get() = _launchEvent
    private val _completeEvent = MutableLiveData<Event<Unit>>()
    val completeEvent: LiveData<Event<Unit>> get() = _completeEvent

    /**
     * The lambda supplies the starting state that the factory-built machine is created with.
     */
    internal val stateMachine: SavingDepositCardSettingStateMachine by createInitialStateMachine(factory, stateHandle) {
        when (cardId) {
            null -> {
                NoneState(myCardInfo.hashValue, MyCard.findPreviousId(myCardInfo.myCards, MyCardType.SavingDeposit))
            }
            else -> {
                // single throws if no card, or more than one card, has this id.
                val myCard = myCardInfo.myCards.single { it.id == cardId }
                // Throws ClassCastException if the card's parameter is not SavingDepositParams.
                val savingDeposit = myCard.parameter as SavingDepositParams
                // A new random selectionId is made every time this lambda builds a SelectedState.
                val changeId = UUID.randomUUID().toString()
                SelectedState(
                    myCardInfo.hashValue, previousMyCardId = null, branchNo = null, accountNo = null,
                    goalAmount = savingDeposit.goalAmount,
                    savingGoal = savingDeposit.savingGoal,
                    myCardId = cardId!!,
                    selectionId = changeId
                )
            }
        }
    }

    /**
     * One shared upstream with replay 1 feeds every flow below, and late collectors get the latest
     * state. WhileSubscribed stops the upstream once no collectors remain.
     */
    private val stateFlow = stateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    val isLoading = stateFlow
        .map {
            // True during both the account-list load and the detail load.
            it is LoadingState || it is LoadingDetailState
        }
        .asLiveData(viewModelScope.coroutineContext)

    val selectedAccount = stateFlow.filterIsInstance<SuccessState>()
        .map { it.accountInfo }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits for every SelectedState, including the starting one when an existing card is edited.
     */
    val successEvent = stateFlow.filterIsInstance<SelectedState>()
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    val isAccountListEmpty = stateFlow.filterIsInstance<SuccessState>()
        .map { it.accountInfo.accounts.isEmpty() }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Other error types emit false, not nothing.
     */
    val accountAccessErrorBean = stateFlow.filterIsInstance<ErrorState>()
        .map { it.throwable is UnopenableSavingsAccountException }
        .asLiveData(viewModelScope.coroutineContext)

    val isConfirmVisible = MutableLiveData<Boolean>()
    /**
     * A restored value wins; otherwise the title starts from the passed parameters' savingGoal.
     */
    val titleInput: MutableLiveData<String> =
        stateHandle.getLiveData("KEY_INPUT_TITLE", parameters?.savingGoal)

    private val _amountErrorEvent = MutableLiveData<Event<Unit>>()
    val amountErrorEvent: LiveData<Event<Unit>> get() = _amountErrorEvent
    val isAmountValid = MutableLiveData<Boolean>()
    val amountInput = stateHandle.getLiveData<String>("KEY_INPUT_AMOUNT")
    val isAmountAboveMinimum =
        amountInput.map { (it.toDigitsLong() ?: 0) >= 100L }
    /**
     * Emits nothing until both sources hold a value. It shows the minimum-amount error only when
     * both are false. Example: valid=false, min=true gives a plain InputState().
     */
    val buttonState: LiveData<InputState> = MediatorLiveData<InputState>().apply {
        listOf(isAmountValid, isAmountAboveMinimum).forEach { source ->
            addSource(source) {
                val isValid = isAmountValid.value
                val isMin = isAmountAboveMinimum.value
                if (isValid != null && isMin != null) {
                    value = if (isValid || isMin) {
                        InputState()
                    } else {
                        InputState(true, getString(R.string.error_minimum_savings_amount), true)
                    }
                }
            }
        }
    }.distinctUntilChanged()

    /**
     * asLiveData collects only while observed, so the session is cleared only when a
     * SuccessDetailState arrives with an active observer.
     */
    val resultEvent = stateFlow.filterIsInstance<SuccessDetailState>()
        .onEach {
            // アプリ全体のステートマシンに通知する
            appStateMachine.dispatch(SessionState.Cleared)
        }
        .map { Event(it.newMyCardInfo) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Runs after every property initializer above, so all derived flows exist before the machine
     * starts.
     */
    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }

        // Keeps a collector on the shared flow for the ViewModel's lifetime. The WhileSubscribed
        // upstream therefore stays active even with no LiveData observers.
        stateFlow
            .onEach(StateMachineCollector(this)::emit)
            .launchIn(viewModelScope)

    }

    override fun onComplete() {
        _completeEvent.value = Event(Unit)
    }

    /** The add row under the accounts: opening a savings account. */
    override fun onClickFooter() {
        _launchEvent.value = Event(Unit)
    }

    fun onBackRequested() {
        _backEvent.value = Event(Unit)
    }

    fun onDismissRequested() {
        _dismissEvent.value = Event(Unit)
    }

    /**
     * A missing goalAmount becomes an empty string before formatting. The error event fires on
     * every call, whatever the amount.
     */
    fun initAmount() {
        val amount = parameters?.goalAmount?.toString() ?: ""
        amountInput.value = Formatter.Yen.format(amount)
        _amountErrorEvent.value = Event(Unit)
    }

    fun onClickSetMyCard() {
        viewModelScope.launch {
            // Throws inside the coroutine if the input is null or toDigitsLong yields null. The
            // title may be null.
            val targetAmount = requireNotNull(amountInput.value?.toDigitsLong())
            val title = titleInput.value
            stateMachine.dispatch(UpdateSetting(targetAmount, title))
        }
    }

    override fun onAccountSelected(account: Account) {
        viewModelScope.launch {
            // Launched in viewModelScope, so a pending dispatch is cancelled when the ViewModel is
            // cleared.
            stateMachine.dispatch(SelectAccount(account))
        }

    }
}
