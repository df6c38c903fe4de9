/*
 * Holds a deposit-details state machine for one month of balance data and turns its states into
 * what the screen observes, through a chain of small Flow wrappers that filter or transform
 * BalanceState. The balance data and update date live in the SavedStateHandle and are read on each
 * access, so refresh writes them before dispatching. States that are ErrorSource go both to
 * handleError and to the error events, and busy messages from loaded states go to busyMsg. The
 * memo dialog's visibility is kept in screenStateLive: onViewStateChanged opens it for the tapped
 * transaction, and onDismissed closes it and, on success, dispatches an Update.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.balance.BalanceState
import app.balance.BalanceState.LoadedState
import app.balance.Action as DepositDetailsAction
import app.balance.DepositDetailsStateMachine
import app.deposit.details.ContractItem as BalanceItem
import app.deposit.details.buildBalanceItems
import app.di.modules.KeyedFactory
import app.dialog.DismissableFlowLiveData
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.StateMachineUtils
import app.flow.toStateFlow
import app.state.ApiResult
import app.state.ScreenResultListener
import app.state.ScreenState
import app.statemachine.ErrorSource
import contract.ContractItemsHolder
import contract.ContractViewState
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.BalanceNoticeItem
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * Shows the details of a deposit balance.
 */
class DepositDetailsViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: KeyedFactory<DepositDetailsStateMachine, BalanceState>,
    private val busyMsg: MutableSharedFlow<String>,
    private val savedStateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine),
    ContractItemsHolder,
    ScreenResultListener {

    /**
     * Read from the saved state on every access; requireNotNull throws IllegalArgumentException if
     * the screen never stored KEY_BALANCE_DATA.
     */
    val balanceData: BalanceData
            get() = requireNotNull(savedStateHandle.get<BalanceData>("KEY_BALANCE_DATA"))

    /**
     * Keyed by the balance data's inquiryYearMonth; the lambda supplies the first state, wrapping
     * the same balance data.
     */
    private val stateMachineLazy = StateMachineUtils.createInitialStateMachine(
        factory = stateMachineFactory,
        savedStateHandle = savedStateHandle,
        key = balanceData.inquiryYearMonth
    ) {
        /**
         * Initial state built from the balance data passed to this screen.
         */
        BalanceState.BalanceNone(balanceData)
    }

    /**
     * Every access goes through the lazy's value, so the first use builds the machine.
     */
    internal val stateMachine get() = stateMachineLazy.value

    /**
     * Kept in the SavedStateHandle and starts as Hidden, so the dialog state survives recreation
     * of the view model.
     */
    private val screenStateLive = savedStateHandle.getLiveData<ScreenState>("KeyMemoDialogStatus", ScreenState.Hidden)

    /**
     * Any errors will be sent to this live-data.
     */
    internal val errors = MutableLiveData<Event<Throwable>>()

    val errorEvents: LiveData<Event<Throwable>> get() = errors

    /**
     * Rebuilt by EmptyFlagFlow each time a loaded state is collected; stays empty until emptyFlag
     * is observed.
     */
    override var items = emptyList<BalanceItem>()
        private set

    /**
     * Read while items are built, so the date written by refresh is used for later rebuilds.
     */
    private val balanceUpdateDate: String
            get() = requireNotNull(savedStateHandle.get<String>("KEY_BALANCE_UPDATE_DATE"))

    /**
     * Only error, pageable and unpageable states pass; loading states never reach this flow.
     */
    val stateFlow: SharedFlow<BalanceState> = StateFilterFlow(
            stateMachine.observeState()
        ).toStateFlow(viewModelScope)

    /**
     * Chain: loaded states only, then pageable or unpageable only, then updates for pending items,
     * then items are rebuilt. Since asLiveData collects only while observed, those Update
     * dispatches and item rebuilds run only while the screen observes emptyFlag.
     */
    val emptyFlag = EmptyFlagFlow(
        ItemsStateFlow(
            ActiveStateFlow(
                StateInstanceFlow(
                    stateMachine.observeState()
                )
            ),
            this
        ),
        this
    ).asLiveData(viewModelScope.coroutineContext)

    /**
     * distinctUntilChanged sits on the Boolean, so a state whose memo presence matches the
     * previous one yields no new event.
     */
    val memoPresenceEvent = BalanceEventFlow(
        MemoPresenceFlow(
            ContentStateFlow(
                stateMachine.observeState()
            )
        ).distinctUntilChanged()
    ).asLiveData(viewModelScope.coroutineContext)

    /**
     * IsNotClosedPredicate gives the starting value for the loading live data.
     */
    val loading = DismissableFlowLiveData.create(
        viewModel = this,
        flow = stateMachine.observeState(),
        initialValue = IsNotClosedPredicate
    )

    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }
        // Errors of the state machine go to the error handling and to the error events.
        stateMachine.observeState().onEach { state ->
            if (state is ErrorSource) {
                // Handled first, then also published as a one-shot event for the screen.
                handleError(state.error)
                errors.value = Event(state.error)
            }
        }.launchIn(viewModelScope)
        // Only loaded states with a non-null busyMsg reach the shared busyMsg flow.
        DescriptionFlow(
            LoadedStateFlow(stateMachine.observeState())
        ).onEach {
            busyMsg.emit(it)
        }.launchIn(viewModelScope)
    }

    override fun onViewStateChanged(content: ContractViewState) {
        // Throws ClassCastException if the machine is not in a loaded state, and first throws
        // NoSuchElementException if no detail's transactionNo equals the footer text.
        val loadedState = stateMachine.state as LoadedState
        val b: BalanceNoticeItem = loadedState.details.first {
            it.transactionNo == content.footerText
        }
        screenStateLive.value = ScreenState.Showing(b)
    }

    override fun screenState(): LiveData<ScreenState> = screenStateLive

    fun page() {
        val state = stateMachine.state
        // Only a pageable state loads the next page; calls in any other state are ignored.
        if (state is LoadedState.PageableState) {
            viewModelScope.launch {
                stateMachine.dispatch(DepositDetailsAction.LoadNext)
            }
        }
    }

    override fun onDismissed(x: ApiResult) {
        // Hidden is set on every dismissal; only a Success result dispatches an Update for its
        // transaction number.
        screenStateLive.value = ScreenState.Hidden
        if (x is ApiResult.Success) {
            viewModelScope.launch {
                stateMachine.dispatch(DepositDetailsAction.Update(x.transactionNo))
            }
        }
    }

    fun refresh(x: BalanceData, newBalanceUpdateDate: String) {
        // Both values are stored before dispatching so that the getters see the new data when
        // items are rebuilt.
        savedStateHandle["KEY_BALANCE_UPDATE_DATE"] = newBalanceUpdateDate
        savedStateHandle["KEY_BALANCE_DATA"] = x
        viewModelScope.launch {
            // If there was an error, retry loading. Otherwise refresh the details.
            val next = if (stateMachine.state is ErrorSource) {
                DepositDetailsAction.Retry
            } else {
                DepositDetailsAction.Refresh(x)
            }
            stateMachine.dispatch(next)
        }
    }


    /**
     * False only for RefreshLoadingState; every other state counts as not closed.
     */
    object IsNotClosedPredicate : Function1<BalanceState, Boolean> {
        override fun invoke(s: BalanceState) = s !is LoadedState.RefreshLoadingState
    }

    /**
     * Passes errors and pageable or unpageable loaded states; drops everything else.
     */
    class StateFilterFlow(
        val source: Flow<BalanceState>
    ) : Flow<BalanceState> {

        override suspend fun collect(collector: FlowCollector<BalanceState>) {
            source.collect { x ->
                if (x is ErrorSource
                    || x is LoadedState.PageableState
                    || x is LoadedState.UnpageableState
                    ) {
                    collector.emit(x)
                }
            }
        }
    }

    /**
     * Keeps only pageable or unpageable loaded states.
     */
    class ActiveStateFlow(
        val source: Flow<LoadedState>
    ) : Flow<LoadedState> {

        override suspend fun collect(collector: FlowCollector<LoadedState>) {
            source.collect { x ->
                if (x is LoadedState.PageableState || x is LoadedState.UnpageableState) {
                    collector.emit(x)
                }
            }
        }
    }

    /**
     * Narrows BalanceState to LoadedState, dropping other states.
     */
    class StateInstanceFlow(
        val source: Flow<BalanceState>
    ) : Flow<LoadedState> {

        override suspend fun collect(collector: FlowCollector<LoadedState>) {
            source.collect { x ->
                if (x is LoadedState) {
                    collector.emit(x)
                }
            }
        }
    }

    /**
     * Narrows BalanceState to LoadedState for the memo-presence chain.
     */
    class ContentStateFlow(
        val source: Flow<BalanceState>
    ) : Flow<LoadedState> {

        override suspend fun collect(collector: FlowCollector<LoadedState>) {
            source.collect { x ->
                if (x is LoadedState) {
                    collector.emit(x)
                }
            }
        }
    }

    /**
     * Narrows BalanceState to LoadedState for the busy-message chain.
     */
    class LoadedStateFlow(
        val source: Flow<BalanceState>
    ) : Flow<LoadedState> {

        override suspend fun collect(collector: FlowCollector<LoadedState>) {
            source.collect { x ->
                if (x is LoadedState) {
                    collector.emit(x)
                }
            }
        }
    }

    class ItemsStateFlow(
        val source: Flow<LoadedState>,
        private val model: DepositDetailsViewModel
    ) : Flow<LoadedState> {

        override suspend fun collect(collector: FlowCollector<LoadedState>) {
            source.collect { x ->
                /**
                 * Items that need an update are updated first; the state is passed on
                 * only when no item needs an update.
                 */
                val needUpdate = x.details
                    .firstOrNull { it.needUpdate }
                    ?.transactionNo
                // Only the first pending transaction of a state is dispatched, and that state is
                // not passed downstream.
                if (needUpdate != null) {
                    model.stateMachine.dispatch(DepositDetailsAction.Update(needUpdate))
                } else {
                    collector.emit(x)
                }
            }
        }
    }

    /**
     * Rebuilds the view model's items from each loaded state and emits whether items were empty
     * before that rebuild.
     */
    class EmptyFlagFlow(
        val source: Flow<LoadedState>,
        private val model: DepositDetailsViewModel
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { x ->
                val previous = model.items.isEmpty()
                // Empty details give an empty list without calling buildBalanceItems.
                model.items = if (x.details.isNotEmpty()) {
                    buildBalanceItems(
                        details = x.details,
                        balanceData = x.balanceData,
                        updateDate = model.balanceUpdateDate
                    )
                } else {
                    emptyList()
                }

                collector.emit(previous)
            }
        }
    }

    /**
     * True when the loaded state has a next transaction number, false when it is null.
     */
    class MemoPresenceFlow(
        val source: Flow<LoadedState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { x ->
                collector.emit(x.nextTransactionNo != null)
            }
        }
    }

    /**
     * Wraps each Boolean in a fresh Event.
     */
    class BalanceEventFlow(
        val source: Flow<Boolean>
    ) : Flow<Event<Boolean>> {

        override suspend fun collect(collector: FlowCollector<Event<Boolean>>) {
            source.collect { x ->
                collector.emit(Event(x))
            }
        }
    }

    /**
     * Emits the state's busyMsg and skips states where it is null.
     */
    class DescriptionFlow(
        val source: Flow<LoadedState>
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { x ->
                x.busyMsg?.let { collector.emit(it) }
            }
        }
    }
}
