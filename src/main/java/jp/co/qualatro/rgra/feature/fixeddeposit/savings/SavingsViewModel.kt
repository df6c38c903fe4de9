/*
 * Backs a screen that lists fixed deposits for a savings account and lets the user pick some of
 * them. A SavingsStateMachine built from balanceFactory supplies states that are shared once
 * through stateFlow and turned into LiveData for balance, title, loading, error and interactivity.
 * User actions go back to the machine as dispatches launched in viewModelScope. The deposit list,
 * selected deposit numbers, account number and running total live in the SavedStateHandle, so they
 * survive state restoration. Each selection change stores a new set and recomputes the total
 * through SelectionScreenModel.SelectionTotals.sumSelected, and one-shot signals for the view go
 * out as Event values on the MutableLiveData fields.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.async2.stateFlow
import app.statemachine.ErrorSource
import app.fixeddeposit.state.FixedDepositState
import app.fixeddeposit.state.SavingsAction
import app.fixeddeposit.state.SavingsStateMachine
import selection.SelectionState
import app.fixeddeposit.top.FixedDepositTopResult
import app.fixeddeposit.top.FixedDepositTopStateMachine
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.lazyStateMachine
import selection.SelectionScreenModel
import java.util.UUID

class SavingsViewModel(
    appStateMachine: AppStateMachine,
    balanceFactory: SimpleFactory<SavingsStateMachine>,
    private val depositsFactory: SimpleFactory<FixedDepositTopStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine),
    SelectionState,
    SelectionScreenModel {

    /**
     * messageEvents carries an Int, and the other event fields carry only Unit, so observers react
     * to the arrival of the event itself.
     */
    val messageEvents = MutableLiveData<Event<Int>>()
    val navigateEvents = MutableLiveData<Event<Unit>>()
    val reloadEvents = MutableLiveData<Event<Unit>>()
    val selectionEvents = MutableLiveData<Event<Unit>>()
    val retryEvents = MutableLiveData<Event<Unit>>()

    /**
     * Selected deposit numbers kept under a saved key; onSpecSelected, reset and clearSelection
     * each replace the set with a new one rather than mutating the current value in place.
     */
    private val selectedNosState = stateHandle.stateFlow("keySelectedWithdrawDepositNos", HashSet<String>())

    /**
     * Read-only view returned by observeSelectedIds and read by canSelectMore.
     */
    private val selectedIds = selectedNosState.asStateFlow()

    /**
     * Deposit specs kept in saved state; observeSpecs hands them out read-only through
     * depositsState.
     */
    internal val deposits = stateHandle.stateFlow("keyDeposits", emptyList<FixedDepositSpec>())

    private val depositsState = deposits.asStateFlow()

    /**
     * Keeps the order of the deposit list and drops selected numbers that are not in it; for
     * example, deposits A, B, C with selection {C, X} give [C].
     */
    val selectedDepositNumbers = combine(
        deposits,
        selectedNosState
    ) { options, selected ->
        options.map { it.depositNo }.filter { selected.contains(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList()) // eagerly: the confirmation reads its value without collecting

    /**
     * First accessed by the stateFlow initializer below, so the machine is created during
     * construction, before init runs.
     */
    internal val stateMachine: SavingsStateMachine by balanceFactory.lazyStateMachine(stateHandle)

    /**
     * Built only on first use in updateWithTopReload; a newly generated tag is written back to
     * FixedDepositTopActivity.stateMachineKey so later lookups reuse it.
     */
    private val depositsOwner: FixedDepositTopStateMachine by lazy {
        // Falls back to a new random tag when none has been stored yet.
        val tag = FixedDepositTopActivity.stateMachineKey ?: run {
            val uuid = UUID.randomUUID().toString()
            FixedDepositTopActivity.stateMachineKey = uuid
            uuid
        }
        depositsFactory.create(tag)
    }

    /**
     * Saved-state LiveData whose value is null until something sets keyAccountNo.
     */
    internal val accountNo: MutableLiveData<String> = stateHandle.getLiveData("keyAccountNo")

    /**
     * Replays the latest state to each new collector; the collectors started in init stay active
     * for the life of viewModelScope, so upstream observation keeps running.
     */
    private val stateFlow = stateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * distinctUntilChanged suppresses repeats when a new page state leaves the formatted balance
     * unchanged.
     */
    val balanceText = stateFlow.filterIsInstance<FixedDepositState.AccountState.Pages>()
        .map { pages -> Formatter.Yen.format(pages.balance.depositBalance.toString()) }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)
    val savingsBalance = stateFlow.filterIsInstance<FixedDepositState.AccountState.Pages>()
        .map { pages -> pages.balance }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Running total of the selection, 0 by default; reset and onSpecSelected recompute it, and
     * clearSelection sets it to 0.
     */
    private val totalAmount = stateHandle.getLiveData<Long>("keyTotalAmount", 0L)
    private val totalAmountText = totalAmount.map { Formatter.Yen.format(it.toString()) }
    /**
     * True for both the initial Loading state and PageLoading; every other state maps to false.
     */
    val loading = stateFlow.map {
        it is FixedDepositState.AccountState.Loading || it is FixedDepositState.AccountState.Pages.PageLoading
    }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Fed only by page states, so the value stays as it was while non-page states are emitted.
     */
    val hasError = stateFlow.filterIsInstance<FixedDepositState.AccountState.Pages>()
        .map { it is ErrorSource }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Counts the whole saved set, including numbers missing from the current deposit list, unlike
     * selectedDepositNumbers.
     */
    override val selectedCount = selectedNosState.map { it.size }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Backs canContinue: true once a page state holds at least one spec.
     */
    private val hasSelectable = stateFlow.filterIsInstance<FixedDepositState.AccountState.Pages>()
        .map { it.fixedDepositSpecs.isNotEmpty() }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * False only while the machine is in RefreshLoading.
     */
    val isInteractive = stateFlow.map { state ->
        state !is FixedDepositState.AccountState.Pages.RefreshLoading
    }.asLiveData(viewModelScope.coroutineContext)
    private val accountLabel =
        stateFlow.filterIsInstance<FixedDepositState.AccountState.Pages>().map { pages -> pages.accountNo }
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts the machine and two collectors; all three run in viewModelScope, so they are
     * cancelled with the ViewModel.
     */
    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // Error states go to the inherited handleError.
        stateFlow.onEach { state ->
            if (state is FixedDepositState.AccountState.Error) {
                handleError(state.error)
            }
        }.launchIn(viewModelScope)
        // The first state starts loading the account; each page's specs are copied into saved
        // state so observeSpecs keeps the loaded list across state restoration.
        stateFlow.onEach { CollectStateMachineSuspend(this@SavingsViewModel)(it) }
            .launchIn(viewModelScope)
    }

    fun getTitle(): LiveData<String> = accountLabel

    /**
     * Clears the selection before calling sumSelected, so the total is computed over an empty
     * selection, then dispatches Load.Cancelled.
     */
    override fun reset() {
        selectedNosState.value = HashSet<String>()
        totalAmount.value = SelectionScreenModel.SelectionTotals.sumSelected(this)

        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Load.Cancelled)
        }
    }

    override fun onConfirm() {
        navigateEvents.value = Event(Unit)
    }

    fun onRetry() {
        retryEvents.value = Event(Unit)
    }

    fun onReload() {
        reloadEvents.value = Event(Unit)
    }

    fun onClickPrimaryLink() {
        messageEvents.value = Event(2131296409)
    }

    fun onClickSecondaryLink() {
        messageEvents.value = Event(2131296411)
    }

    override val canContinue: LiveData<Boolean> get() = hasSelectable

    override val totalLabel: LiveData<String> get() = totalAmountText

    override fun observeSpecs(): StateFlow<List<FixedDepositSpec>> = depositsState

    override fun observeSelectedIds(): StateFlow<HashSet<String>> = selectedIds

    /**
     * Reads the machine's current state directly instead of the shared flow.
     */
    override val isSelectionEnabled: Boolean get() = getCurrentState() is FixedDepositState.AccountState.Pages.PageLoading

    override val canSelectMore: Boolean get() {
        // At most five deposits can be selected at once.
        return selectedIds.value.size < 5
    }

    /**
     * Toggles depositNo: removes it if present, otherwise adds it only while fewer than five are
     * selected. With five selected, a new number leaves the set unchanged, but the total is still
     * recomputed and selectionEvents still fires.
     */
    override fun onSpecSelected(depositNo: String) {
        updateSelectionState(selectedNosState) { selected ->
            if (selected.contains(depositNo)) {
                selected.remove(depositNo)
            } else if (canSelectMore) {
                selected.add(depositNo)
            }
            selected
        }
        totalAmount.value = SelectionScreenModel.SelectionTotals.sumSelected(this)
        selectionEvents.value = Event(Unit)
    }

    fun clearSelection() {
        // Copies and then clears the copy, so the flow receives a new set object.
        val selected = HashSet(selectedNosState.value).apply { clear() }
        selectedNosState.value = selected
        totalAmount.value = 0
    }

    /**
     * Does nothing unless the current state is Pageable; otherwise dispatches Load.Paused.
     */
    fun loadNextPage() {
        if (stateMachine.state !is FixedDepositState.AccountState.Pages.Pageable) {
            return
        }

        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Load.Paused)
        }
    }

    /**
     * Same as onClickRetry: dispatches Load.Initial.
     */
    override fun load() = onClickRetry()

    fun onClickRetry() {
        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Load.Initial)
        }
    }

    fun loadWithdraw() {
        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Load.Cancelled)
        }
    }

    fun onClickResolveError() {
        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Empty)
        }
    }

    fun update() {
        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Load.Cancelled)
        }
    }

    /**
     * Dispatches to the savings machine first and then to depositsOwner in the same coroutine; the
     * first call here also creates depositsOwner.
     */
    fun updateWithTopReload() {
        viewModelScope.launch {
            stateMachine.dispatch(SavingsAction.Load.Cancelled)
            depositsOwner.dispatch(FixedDepositTopResult.Empty)
        }
    }

    fun observeSavingsBalance(): LiveData<FixedDepositBalance.Savings> = savingsBalance

    fun getAccountNo(): MutableLiveData<String> = accountNo

    fun getCurrentState(): FixedDepositState = stateMachine.state

    fun hasErrorState(): Boolean = getCurrentState() is FixedDepositState.AccountState.Error

    fun isEmptyState(): Boolean = getCurrentState() is FixedDepositState.AccountState.Pages.ReloadError

    /**
     * Passes updater a copy of the current set and stores whatever it returns, so the value held
     * in the flow is never mutated in place.
     */
    private fun updateSelectionState(
        state: MutableStateFlow<HashSet<String>>,
        updater: (HashSet<String>) -> HashSet<String>
    ) {
        val current = HashSet(state.value)
        val updated = updater(current)
        state.value = updated
    }
}
