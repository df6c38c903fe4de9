/*
 * Backs the fixed-deposit add flow with one AccountOpeningStore: most exposed LiveData comes from
 * the store's state flow, from inputs kept in the SavedStateHandle (amount, account position, rate
 * index, error flag), or from both. The init block starts the store and routes each state: Done
 * refreshes the session, ErrorWithAccounts goes to error handling, and the rest go to
 * collectStateMachineContinuation. selectAccount, selectTerm and amountInput carry user input back
 * in. onClickCompleteAdd turns the amount and term into an add or open-account action, chosen by
 * the store's waiting state.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.analytics2.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import jp.co.qualatro.rgra.mpp.domain.InterestRate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import account.opening.AccountOpeningStore
import account.opening.DepositAction
import account.opening.FlowState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.deposit.spinner.AccountListProvider
import app.fixeddeposit.term.InterestListViewModel
import app.fixeddeposit.term.TermConfirmViewModel

class FixedDepositAddViewModel(
    private val appStateMachine: AppStateMachine,
    factory: SimpleFactory<AccountOpeningStore>,
    internal val eventTracker: EventTracker,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), InterestListViewModel, AccountListProvider, TermConfirmViewModel {

    /**
     * Declared before the flows below because their initializers call store.observeState() during
     * construction, and Kotlin runs initializers in order.
     */
    internal val store: AccountOpeningStore by createSavedIdStateMachine(factory, stateHandle)

    /**
     * Null when the key was not saved; only selectedTermIndex reads it.
     */
    private val accountNo = stateHandle.get<String>("keyAccountNo")
    internal val type: FixedDepositAddType =
        stateHandle.get<FixedDepositAddType>("keyType") ?: FixedDepositAddType.ADD_DEPOSIT

    /**
     * Only list states update it: the two waiting states give true, any other list state such as
     * Loading gives false, and non-list states leave the last value.
     */
    val isInputEnabled: LiveData<Boolean> = store.observeState()
        .filterIsInstance<FlowState.ListsState>()
        .map {
            it is FlowState.ListsState.WaitingAddDeposit || it is FlowState.ListsState.WaitingOpenAccount
        }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Unlike isInputEnabled, every state is mapped, so moving from Loading to any state, Done
     * included, turns it false.
     */
    val isProcessing: LiveData<Boolean> = store.observeState()
        .map { it is FlowState.ListsState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    private val termSelectionFlow = store.observeState().filterIsInstance<FlowState.Done>()
    private val resultFlow = store.observeState().filterIsInstance<FlowState.ListsState>()

    /**
     * Done gives false, ErrorWithAccounts gives false, and any other list state, Loading included,
     * gives true; other non-list states emit nothing and keep the last value.
     */
    val isReadyToSubmit: LiveData<Boolean> = merge(
        termSelectionFlow.map { false },
        resultFlow.map { it !is FlowState.ListsState.ErrorWithAccounts<*> }
    ).asLiveData(viewModelScope.coroutineContext)

    override val accounts: LiveData<List<FixedDepositAccount>> = store.observeState()
        .filterIsInstance<FlowState.ListsState>()
        .map { it.fixedAccountList }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The callback reads amountInput and _hasInputError, both declared further down; this works
     * because it runs only after construction. Showing the keyboard clears the error; hiding it
     * with "12" raises it, while "" or "123" clear it.
     */
    val keyboardListener: DetectableSoftKeyLayout.SoftKeyListener =
        object : DetectableSoftKeyLayout.SoftKeyListener { override fun onSoftKeyVisibilityChanged(isShown: Boolean) {
            if (isShown) {
                _hasInputError.value = false
            } else {
                val amount = amountInput.value ?: ""
                // A non-empty amount shorter than three digits is an input error
                _hasInputError.value = amount.isNotEmpty() && amount.length < 3
            }
        } }

    /**
     * Kept in the SavedStateHandle with a default of false, so a raised error is restored with the
     * screen.
     */
    private val _hasInputError: MutableLiveData<Boolean> = stateHandle.getLiveData("keyHasInputError", false)
    override val hasInputError: LiveData<Boolean>
        get() = _hasInputError

    // Position of the account passed in the saved state, emitted only when it is in the list
    val selectedTermIndex: LiveData<Int> = run {
        // indexOfFirst gives -1 when no account has the saved number; the mediator below forwards
        // a value only when IsNonNegative accepts it, otherwise keeping its previous one.
        val accountIndex: LiveData<Int> = Transformations.map(accounts) { list ->
            list.indexOfFirst { it.accountNo == accountNo }
        }
        val filtered = MediatorLiveData<Int>()
        filtered.addSource(accountIndex) { if (IsNonNegative(it)) filtered.value = it }
        filtered
    }

    /**
     * No default: stays unset until selectAccount writes it or a saved position is restored.
     */
    private val spinnerPosition: MutableLiveData<Int> = stateHandle.getLiveData("keySpinnerPosition")

    /**
     * One SelectedTermObserver is built per source, each given both sources and the mediator, so a
     * change to either can recompute the account; distinctUntilChanged then drops an equal one.
     */
    override val selectedTerm: LiveData<FixedDepositAccount> = Transformations.distinctUntilChanged(
        MediatorLiveData<FixedDepositAccount>().apply {
            for (source in listOf(accounts, spinnerPosition)) {
                addSource(source, SelectedTermObserver<Any>(accounts, spinnerPosition, this))
            }
        }
    )

    override val amountInput: MutableLiveData<String> = stateHandle.getLiveData("keyAmount", "")

    /**
     * Read from the digits of the formatted text; no digits give 0. For example, "5,000" gives 5000
     * and "" gives 0.
     */
    override val amountValue: LiveData<Long?> = Transformations.map(amountInput) {
        // The parser's result is cast to Long?; onClickCompleteAdd does nothing while this is
        // null.
        AmountParser().apply(it) as Long?
    }

    /**
     * distinctUntilChanged compares whole lists, so list states carrying equal rates do not
     * re-emit.
     */
    override val terms: LiveData<List<InterestRate>> = store.observeState()
        .filterIsInstance<FlowState.ListsState>()
        .map { it.standardInterest }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    private val selectedInterestIndex: MutableLiveData<Int> = stateHandle.getLiveData("KEY_SELECTED_INTEREST_INDEX")

    override val selectedTermDetail: LiveData<InterestRate> = run {
        // The lists' branch gives the term just below the middle and drops repeats, so it emits only
        // when the rates first arrive. After that, only the user's choice moves the index.
        val interestIndex: LiveData<Int> = merge(
            MiddleIndexFlow(store.observeState().filterIsInstance<FlowState.ListsState>())
                .distinctUntilChanged(),
            selectedInterestIndex.asFlow()
        ).asLiveData(viewModelScope.coroutineContext)
        // As with selectedTerm, a SelectedInterestObserver is attached to both terms and the
        // index, so either arriving can recompute the rate.
        val selected = MediatorLiveData<InterestRate>()
        for (source in listOf(terms, interestIndex)) {
            selected.addSource(source, SelectedInterestObserver<Any>(terms, interestIndex, selected))
        }
        Transformations.distinctUntilChanged(Transformations.distinctUntilChanged(selected))
    }

    /**
     * Combines the chosen rate and the parsed amount through AmountRateObserver; headerText
     * returns this same LiveData.
     */
    override val termWithInterest: LiveData<String> = Transformations.distinctUntilChanged(
        MediatorLiveData<String>().apply {
            for (source in listOf(selectedTermDetail, amountValue)) {
                addSource(source, AmountRateObserver<Any>(selectedTermDetail, amountValue, this))
            }
        }
    )

    /**
     * Only ExecutionState values reach DepositTypeFlow, which is also given this view model.
     */
    val submitDialogEvent: LiveData<Event<Pair<FixedDepositAddType, Boolean>>> = store.observeState()
        .filterIsInstance<FlowState.ExecutionState>()
        .let { DepositTypeFlow(it, this) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * These four signals are set only by the methods below and exposed read-only; each firing
     * wraps a new Event.
     */
    private val _messageResId = MutableLiveData<Event<Int>>()
    val messageResId: LiveData<Event<Int>>
        get() = _messageResId

    private val _completeEvent = MutableLiveData<Event<Unit>>()
    val completeEvent: LiveData<Event<Unit>>
        get() = _completeEvent

    private val _cancelEvent = MutableLiveData<Event<Unit>>()
    val cancelEvent: LiveData<Event<Unit>>
        get() = _cancelEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>>
        get() = _closeEvent


    /**
     * Both jobs run in viewModelScope and stop when the view model is cleared; error states go to
     * handleError from HandleApiErrorViewModel.
     */
    init {
        viewModelScope.launch {
            store.initialize()
        }
        store.observeState()
            .onEach {
                when (it) {
                    is FlowState.Done -> complete()
                    is FlowState.ListsState.ErrorWithAccounts<*> -> handleError(it.error)
                    else -> collectStateMachineContinuation(it, this@FixedDepositAddViewModel)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Called on Done; the refresh is dispatched from a coroutine in viewModelScope, so it is
     * dropped if the scope is already cancelled.
     */
    internal fun complete() {
        viewModelScope.launch {
            appStateMachine.dispatch(SessionState.Refreshed)
        }
    }

    override val headerText: LiveData<String> get() = termWithInterest

    override val depositProduct: LiveData<FixedDepositAccount> get() = selectedTerm

    override val accountNumber: LiveData<String> = Transformations.map(selectedTerm) { it.accountNo }

    override val selectedInterest: LiveData<InterestRate> get() = selectedTermDetail

    /** Fired once the terms were agreed on: the screen moves on to the confirmation. */
    internal val navigationEvent = MutableLiveData<Event<Unit>>()

    suspend fun onAgreed() = navigateToConfirmContinuation(this)

    /** Replays the request that failed (the store's Retry). */
    fun onRetryClicked() = store.dispatch(DepositAction.Retry)

    fun onCompleteConfirmed() {
        _completeEvent.value = Event(Unit)
    }

    fun getState(): FlowState = store.state

    /**
     * Feeds the merge inside selectedTermDetail, so the chosen rate follows the user's pick.
     */
    override fun selectTerm(index: Int) {
        selectedInterestIndex.value = index
    }

    fun onCancelClicked() {
        _cancelEvent.value = Event(Unit)
    }

    fun onCloseClicked() {
        _closeEvent.value = Event(Unit)
    }

    /**
     * Returns without action if the amount or term is missing. The store's state is read when the
     * coroutine runs: WaitingAddDeposit needs an account, and requireNotNull throws
     * IllegalArgumentException without one; WaitingOpenAccount sends only amount and term; any
     * other state does nothing.
     */
    fun onClickCompleteAdd() {
        val amount = amountValue.value ?: return
        val depositTerm = selectedTermDetail.value?.term ?: return
        val accountNo = selectedTerm.value?.accountNo

        viewModelScope.launch {
            when (store.state) {
                is FlowState.ListsState.WaitingAddDeposit -> {
                    store.dispatch(
                        DepositAction.AddDepositAction(requireNotNull(accountNo), amount, depositTerm)
                    )
                }
                is FlowState.ListsState.WaitingOpenAccount -> {
                    store.dispatch(
                        DepositAction.OpenAccountAction(amount, depositTerm)
                    )
                }
                else -> Unit
            }
        }
    }

    fun onCompleteClicked() {
        _completeEvent.value = Event(Unit)
    }

    /**
     * Posts a different message resource for each waiting state; in any other state nothing is
     * posted.
     */
    fun showInputError() {
        when (store.state) {
            is FlowState.ListsState.WaitingAddDeposit -> _messageResId.value = Event(2131296352)
            is FlowState.ListsState.WaitingOpenAccount -> _messageResId.value = Event(2131296353)
            else -> Unit
        }
    }

    override fun selectAccount(position: Int) {
        spinnerPosition.value = position
    }


    /**
     * Re-emits each upstream rate list sorted ascending by rate; sortedWith is stable and returns
     * a new list. For rates 0.3, 0.1, 0.2 it emits 0.1, 0.2, 0.3.
     */
    class ListMapFlow(private val upstream: Flow<List<InterestRate>>) : Flow<List<InterestRate>> {

        override suspend fun collect(collector: FlowCollector<List<InterestRate>>) {
            upstream.collect(SortedListCollector(collector))
        }

        class SortedListCollector(private val collector: FlowCollector<List<InterestRate>>) : FlowCollector<List<InterestRate>> {

            override suspend fun emit(value: List<InterestRate>) {
                collector.emit(value.sortedWith(DepositItemComparator()))
            }
        }

        class DepositItemComparator : Comparator<InterestRate> {
            override fun compare(o1: InterestRate, o2: InterestRate): Int {
                return compareValues(o1.rate, o2.rate)
            }
        }
    }

    class MiddleIndexFlow(private val upstream: Flow<FlowState.ListsState>) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(MiddleIndexCollector(collector))
        }

        class MiddleIndexCollector(private val collector: FlowCollector<Int>) : FlowCollector<FlowState.ListsState> {

            override suspend fun emit(value: FlowState.ListsState) {
                // index just below the middle of the list
                val index = (value.standardInterest.size / 2) - 1
                collector.emit(index)
            }
        }
    }
}
