/*
 * Backs a screen that shows a fixed-deposit account's balance and lets the user pick deposits, at
 * most five at a time. A FixedStateMachine, built by the factory and keyed to the
 * SavedStateHandle, emits BalanceState values. These are shared with replay 1 and mapped into
 * LiveData for the view, while user actions go back to it as FixedDepositState actions launched in
 * viewModelScope. The deposit list, selected numbers, total and account number are kept under
 * SavedStateHandle keys. One-shot UI signals (snackbar, navigation, back, select, share) are sent
 * as Event wrappers.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.async2.stateFlow
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.lazyStateMachine
import app.fixeddeposit.top.FixedDepositTopResult
import app.fixeddeposit.top.FixedDepositTopStateMachine
import app.fixeddeposit3.BalanceState
import app.fixeddeposit3.BalanceState.AccountState
import app.fixeddeposit3.BalanceState.AccountState.Loaded
import app.fixeddeposit3.FixedDepositState as FixedAction
import app.fixeddeposit3.FixedStateMachine
import selection.SelectionScreenModel
import selection.SelectionState
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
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
import java.util.UUID

class FixedViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<FixedStateMachine>,
    private val accountFactory: SimpleFactory<FixedDepositTopStateMachine>,
    stateHandle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine),
    SelectionState,
    SelectionScreenModel {

    internal val stateMachine: FixedStateMachine by stateMachineFactory.lazyStateMachine(stateHandle)

    /**
     * Replay 1 hands each new collector the current state at once. The collectors started in init
     * keep the upstream running for the ViewModel's lifetime, despite WhileSubscribed.
     */
    private val stateFlow: SharedFlow<BalanceState> = stateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Built on first use only. The tag comes from FixedDepositTopActivity.stateMachineKey, or a
     * new UUID is stored there when none is set, so every holder of that key asks the factory for
     * the same tag.
     */
    private val account: FixedDepositTopStateMachine by lazy {
        val tag = FixedDepositTopActivity.stateMachineKey ?: UUID.randomUUID().toString().also {
            FixedDepositTopActivity.stateMachineKey = it
        }
        accountFactory.create(tag)
    }

    val accountNo: MutableLiveData<String> = stateHandle.getLiveData("keyAccountNo")

    /**
     * Saved under "keyDeposits", so the list is restored together with the saved selection.
     */
    internal val _deposits: MutableStateFlow<List<FixedDepositSpec>> =
        stateHandle.stateFlow("keyDeposits", emptyList())
    val deposits: StateFlow<List<FixedDepositSpec>> = _deposits.asStateFlow()

    /**
     * Always replaced with a new set, never changed in place; see updateSelection for why.
     */
    private val _selectedDeposits: MutableStateFlow<HashSet<String>> =
        stateHandle.stateFlow("keySelectedWithdrawDepositNos", HashSet())
    val selectedDeposits: StateFlow<HashSet<String>> = _selectedDeposits.asStateFlow()

    /**
     * 選択中の定期預金番号一覧.
     */
    val depositNos: StateFlow<List<String>> = _deposits.combine(_selectedDeposits) { deposits, nos ->
        deposits.mapNotNull { deposit -> deposit.depositNo.takeIf { it in nos } }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * distinctUntilChanged drops Loaded states whose formatted balance text is unchanged.
     */
    val amountText: LiveData<String> = stateFlow.filterIsInstance<Loaded>()
        .map { Formatter.Yen.format(it.balance.depositBalance.toString()) }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    override val selectedCount: LiveData<Int> = _selectedDeposits
        .map { it.size }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * 選択中の定期預金の合計金額.
     */
    private val totalAmount: MutableLiveData<Long> = stateHandle.getLiveData("keyTotalAmount", 0L)

    /**
     * Reformats on every assignment to totalAmount, even when the same number is assigned again.
     */
    override val totalLabel: LiveData<String> = Transformations.map(totalAmount) {
        Formatter.Yen.format(it.toString())
    }

    val accountNumber: LiveData<String> = stateFlow.filterIsInstance<Loaded>()
        .map { it.accountNo }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    val hasDeposits: LiveData<Boolean> = stateFlow.filterIsInstance<Loaded>()
        .map { it.fixedDepositSpecs.isNotEmpty() }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * No distinctUntilChanged here, so every Loaded emission signals again, including a reload
     * that ends in an equal state.
     */
    val loadedEvent: LiveData<Unit> = stateFlow.filterIsInstance<Loaded>()
        .map { }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * False only during Loaded.RefreshLoading; every other state, error and loading states
     * included, allows continuing.
     */
    override val canContinue: LiveData<Boolean> = stateFlow.map { state ->
        state !is Loaded.RefreshLoading
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * True when the Loaded state also implements app.statemachine.ErrorSource.
     */
    val hasError: LiveData<Boolean> = stateFlow.filterIsInstance<Loaded>()
        .map { it is app.statemachine.ErrorSource }
        .distinctUntilChanged()
        .asLiveData(context = viewModelScope.coroutineContext)

    /** When the bank computed the shown balance (the detail's "as of" line). */
    val balanceDateTime: LiveData<String> = stateFlow.filterIsInstance<Loaded>()
        .map { it.balance.currentDateTime }
        .asLiveData(viewModelScope.coroutineContext)

    /** Whether scrolling to the end may load the next page (loadNextPage acts only then). */
    val loadNextState: LiveData<Boolean> = stateFlow.map { it is Loaded.Pageable }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Reads stateMachine.state directly rather than the shared flow, so it reflects the state at
     * the moment of the call.
     */
    val isCompleted: Boolean
        get() = state is Loaded.ReloadError

    val isEmptyState: Boolean
        get() = state is AccountState.Error

    /**
     * Not deduplicated, so observers see repeated values on every state emission.
     */
    val loading: LiveData<Boolean> =
        stateFlow.map { it is AccountState.Loading || it is Loaded.Reloading }
            .asLiveData(context = viewModelScope.coroutineContext)

    private val _snackbar = MutableLiveData<Event<Int>>()
    val snackbar: LiveData<Event<Int>> get() = _snackbar

    private val _navigation = MutableLiveData<Event<Unit>>()
    val navigation: LiveData<Event<Unit>> get() = _navigation

    val back: LiveData<Event<Unit>>
        get() = _back
    private val _back = MutableLiveData<Event<Unit>>()

    val select: LiveData<Event<Unit>>
        get() = _select
    private val _select = MutableLiveData<Event<Unit>>()

    val share: LiveData<Event<String>>
        get() = _share
    private val _share = MutableLiveData<Event<String>>()

    val state: BalanceState
        get() = stateMachine.state

    /**
     * With MAX_SELECTABLE_COUNT at 5, this is true for 0 to 4 selected deposits and false at 5.
     */
    override val canSelectMore: Boolean
        get() = selectedDeposits.value.size < MAX_SELECTABLE_COUNT

    /**
     * Selection is enabled only while the state is Loaded.PageLoading.
     */
    override val isSelectionEnabled: Boolean
        get() = state is Loaded.PageLoading

    init {
        viewModelScope.launch { stateMachine.initialize() }

        // AccountState.Error values are forwarded to handleError from HandleApiErrorViewModel.
        stateFlow.onEach { current ->
            if (current is AccountState.Error) handleError(current.error)
        }.launchIn(viewModelScope)

        // The empty state starts loading the account; each Loaded state overwrites the saved
        // deposit list, so it survives process recreation along with the selection.
        stateFlow.onEach { CollectStateMachineCoroutine(this@FixedViewModel)(it) }
            .launchIn(viewModelScope)
    }

    fun showNetworkError() {
        // resource id
        _snackbar.value = Event(2131296355)
    }

    fun showLoadError() {
        // resource id
        _snackbar.value = Event(2131296357)
    }

    /**
     * requireNotNull throws IllegalArgumentException if no account number has been set in the
     * saved state yet.
     */
    fun shareAccountNo() {
        _share.value = Event(requireNotNull(accountNo.value))
    }

    /**
     * Empties the selection, recomputes the total from it, then restarts loading with
     * Action.Initial.
     */
    override fun reset() {
        clearSelectedNos()
        totalAmount.value = SelectionScreenModel.SelectionTotals.sumSelected(this)
        viewModelScope.launch { stateMachine.dispatch(FixedAction.Action.Initial) }
    }

    /**
     * Toggles one number. If it is already selected, it is removed; otherwise it is added only
     * while fewer than five are selected. At five, a sixth number leaves the set unchanged, yet
     * the total is still recomputed and a select event still fires.
     */
    override fun onSpecSelected(depositNo: String) {
        updateSelection(_selectedDeposits) {
            if (it.contains(depositNo)) it.remove(depositNo) else if (canSelectMore) it.add(depositNo)
            it
        }
        totalAmount.value = SelectionScreenModel.SelectionTotals.sumSelected(this)
        _select.value = Event(Unit)
    }

    private fun updateSelection(
        selection: MutableStateFlow<HashSet<String>>,
        transform: (HashSet<String>) -> HashSet<String>,
    ) {
        // Works on a copy because MutableStateFlow emits only when the new value is not equal to
        // the old one. Mutating the current set in place would make the old and new values the
        // same object, so nothing would be emitted; an unchanged copy likewise emits nothing.
        selection.value = transform(selection.value.toHashSet())
    }

    fun onProceed() {
        _navigation.value = Event(Unit)
    }

    override fun onConfirm() {
        _back.value = Event(Unit)
    }

    /**
     * 次ページをロードする.
     */
    fun loadNextPage() {
        // Paging is attempted only in Loaded.Pageable; in any other state the call does nothing.
        if (stateMachine.state is Loaded.Pageable) {
            viewModelScope.launch { stateMachine.dispatch(FixedAction.Action.Reset) }
        }
    }

    fun loadWithdraw() {
        viewModelScope.launch { stateMachine.dispatch(FixedAction.Action.Dismiss) }
    }

    fun onClickResolveError() {
        viewModelScope.launch { stateMachine.dispatch(FixedAction.Idle) }
    }

    override fun observeSpecs(): StateFlow<List<FixedDepositSpec>> = deposits

    /**
     * The saved HashSet is exposed through StateFlow's covariant type as a read-only Set.
     */
    override fun observeSelectedIds(): StateFlow<Set<String>> = selectedDeposits

    override fun load() = onClickRetry()

    fun onClickRetry() {
        viewModelScope.launch { stateMachine.dispatch(FixedAction.Action.Initial) }
    }

    fun clearSelection() {
        clearSelectedNos()
        // Sets the total straight to 0, whereas reset recomputes it through
        // SelectionTotals.sumSelected.
        totalAmount.value = 0L
    }

    /**
     * 選択定期預金番号の一覧をクリアする.
     */
    private fun clearSelectedNos() {
        // Assigns a fresh empty copy so the flow emits; if the set was already empty, the equal
        // value causes no emission.
        val deposits = _selectedDeposits.value.toHashSet()
        deposits.clear()
        _selectedDeposits.value = deposits
    }

    fun updateWithTopReload() {
        // Both dispatches run in one coroutine, so the top state machine receives Empty only after
        // the Dismiss dispatch returns, and this first touch of account creates it.
        viewModelScope.launch {
            stateMachine.dispatch(FixedAction.Action.Dismiss)
            account.dispatch(FixedDepositTopResult.Empty)
        }
    }

    companion object {
        /**
         * Upper bound checked by canSelectMore, and through it by onSpecSelected.
         */
        private const val MAX_SELECTABLE_COUNT = 5
    }
}
