/*
 * Turns the deposit header state machine's states into what the deposit screen shows: the balance
 * text and update time, the income and spending chart entries with one shared median, RecyclerView
 * diffs between chart versions, and one-shot events for menus, errors and the busy popup. The
 * state machine's stream is shared once in headerState, and most outputs are mapped from it. Graph
 * data goes from each state through chartDiff into updateGraphData, which saves it and clears the
 * chart cache so that widgetDeposit rebuilds its entries on the next read. User actions are either
 * dispatched to the state machine or emitted on small buffered shared flows, each inside a
 * viewModelScope launch.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.authflow.AppStateMachine
import app.authflow.SessionState2 as SessionState
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.MaintenanceException
import app.api.errors.RedAlertException
import graph.DepositChart
import graph.DepositContract
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.common.util.toYearMonth
import jp.co.qualatro.rgra.common.util.MedianUtils.weightedMedian
import jp.co.qualatro.rgra.feature.investment.appStateFlow
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.di.modules.SimpleFactory
import app.popup.BusyPopupModel
import sort.YearMonthComparator
import app.deposit.store.DepositHeaderAction
import app.deposit.store.DepositHeaderStateMachine
import app.deposit.store.HeaderState
import app.dialog.ViewUtils
import app.helpers.toErrorMessage

class DepositViewModel(
    private val appStateMachine: AppStateMachine,
    depositHeaderStateMachineFactory: SimpleFactory<DepositHeaderStateMachine>,
    depositInquiryState: StateFlow<String>,
    private val stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), DepositContract, BusyPopupModel {

    /**
     * Read once at construction, so later session changes do not update it or
     * isAmountToggleVisible, which uses it.
     */
    val onLoginState = appStateMachine.state is SessionState.LoginState.ViewFlags

    private val depositHeaderStateMachine by createSavedIdStateMachine(depositHeaderStateMachineFactory, stateHandle)
    internal val stateMachine: DepositHeaderStateMachine get() = depositHeaderStateMachine

    /**
     * With replay = 1, a late subscriber gets the latest header state at once. WhileSubscribed
     * stops collecting the state machine when the last subscriber leaves and starts again with the
     * next one.
     */
    private val headerState: SharedFlow<HeaderState> = depositHeaderStateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    // True while _cache holds the chart entries built from the current _graph.
    private var cacheInvalidation: Boolean = false

    override val graphData: List<BalanceData>
        get() = _graph

    /**
     * Restored from the same key that updateGraphData writes, so the chart survives process
     * recreation. The cache is not saved, and cacheInvalidation starts false, so the first read of
     * widgetDeposit rebuilds the entries.
     */
    private var _graph: List<BalanceData> = stateHandle.get<List<BalanceData>>("KEY_GRAPH_DATA") ?: emptyList()

    private var _cache: List<DepositChart.Entry> = emptyList()

    val widgetDeposit: List<DepositChart.Entry>
        get() {
            // A cache hit returns the previous list as is; only updateGraphData can force a
            // rebuild.
            return when (cacheInvalidation) {
                true -> _cache
                else -> _graph.sortedWith(YearMonthComparator()).let {
                    val frontItems: List<Long> = when {
                        // Keeps the positive income and spending amounts of the first six months
                        // in comparator order. With 8 months this gives up to 12 front values;
                        // zero or negative amounts are dropped.
                        it.size > 6 -> it.take(6).map { listOf(it.income, it.spending) }.flatten()
                            .filter { v -> v > 0L }
                        else -> it.map { i -> listOf(i.income, i.spending) }.flatten()
                            .filter { v -> v > 0L }
                    }

                    val backItems = when {
                        // takeLast(size - 6) is exactly the months after the front six. With 8
                        // months that is the last 2, giving up to 4 back values. With six or fewer
                        // months there are no back values.
                        it.size > 6 -> it.takeLast(it.size - 6).map { i -> listOf(i.income, i.spending) }
                            .flatten()
                            .filter { v -> v > 0L }
                        else -> emptyList()
                    }
                    // Every entry gets this same median, so any change in amounts alters all
                    // entries. In chartDiff that counts as a change for each position.
                    val median = weightedMedian(frontItems, backItems)
                    _graph.map {
                        DepositChart.Entry(
                            it.inquiryYearMonth,
                            it.inquiryYearMonth.toYearMonth().monthValue,
                            median,
                            it.income,
                            it.spending)
                    }
                }.also { entries ->
                    _cache = entries
                    cacheInvalidation = true
                }
            }
        }

    // Emits the difference between the chart entries before and after each graph data change.
    private val chartDiff: Flow<DiffUtil.DiffResult> = headerState
        .map { it.graphData }
        .distinctUntilChanged { old, new -> old == new }
        .filter { it.isNotEmpty() }
        .map { graph ->
            val oldEntries = widgetDeposit
            // The order matters. The first read builds or returns the entries of the previous
            // graph. updateGraphData then clears the cache only when the graph differs. The second
            // read therefore rebuilds from the new data. Reading after the update would compare
            // the new list with itself.
            updateGraphData(graph)
            val newEntries = widgetDeposit
            // calculateDiff runs on the collecting coroutine's thread. With a few dozen months the
            // cost is small.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldEntries.size

                override fun getNewListSize(): Int = newEntries.size

                // Items are matched by full equality, the same test as contents. A changed entry
                // therefore appears as a removal plus an insertion, not as a change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldEntries[oldItemPosition] == newEntries[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldEntries[oldItemPosition] == newEntries[newItemPosition]
            })
        }

    /**
     * chartDiff is cold, so this flow and chartDiffUpdates each run their own pass, including the
     * updateGraphData side effect on the shared _graph. Only the first diff of this collection is
     * kept.
     */
    val initialChartDiff: Flow<DiffUtil.DiffResult> = chartDiff.take(1)

    /**
     * Skips the first diff of this collection, which initialChartDiff delivers, and passes on
     * every later graph change.
     */
    val chartDiffUpdates: Flow<DiffUtil.DiffResult> = chartDiff.drop(1)

    val isAmountVisible: LiveData<Boolean> = headerState.map { it.isAmountVisible }
        .asLiveData(viewModelScope.coroutineContext)

    val balanceState: SharedFlow<HeaderState.Balance> = headerState.map { it.balance }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    val isRefreshing: LiveData<Boolean> = headerState.map { it.isRefreshing }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Both event flows have a one-slot buffer, so emit in onClickMenuItem does not suspend while a
     * subscriber is slow. With no subscriber, the event is lost.
     */
    private val invalidatedInitial = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val refreshData = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val _balance = MutableLiveData("-")

    private val _updateDatetime = MutableLiveData("-")

    /**
     * Gives the balance's inquiry time only while depositInquiryState is empty; once a month is
     * chosen it gives null. Eagerly keeps value current even without observers, which
     * onClickCurrentDatetime relies on.
     */
    private val currentDatetime: StateFlow<String?> = combine(
        headerState.map { it.balance }.map { it.inquiryDatetime },
        depositInquiryState
    ) { inquiryDatetime, inquiryYearMonth ->
        if (inquiryYearMonth.isEmpty()) inquiryDatetime else null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null becomes an empty string here. The visibility below hides the view in that case.
     */
    val currentDatetimeText: LiveData<AppString> = currentDatetime.map { datetime -> AppString.StringVal(datetime.orEmpty()) }
        .asLiveData(viewModelScope.coroutineContext)

    val currentDatetimeVisibility: LiveData<Int> = currentDatetime.map { datetime ->
        if (datetime == null) View.GONE else View.VISIBLE
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * DROP_OLDEST means emit never suspends. If collectors lag, only the most recent tapped
     * datetime waits in the buffer.
     */
    private val selectedInquiryYearMonth = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val chartSelectedItem: SharedFlow<String> = selectedInquiryYearMonth.asSharedFlow()

    /**
     * Stored in the SavedStateHandle, so the page survives recreation. A value written here is
     * saved under the same key.
     */
    val selectedItem: MutableLiveData<Int> = stateHandle.getLiveData("KEY_SELECTED_TAB_POSITION", -100)

    /**
     * Each value from appStateFlow becomes a new Event, so an observer can consume it once.
     */
    val telephoneNumber: LiveData<Event<Unit>> = appStateFlow(appStateMachine) { state ->
        state is SessionState.LoginState.ViewFlags
    }.map { Event(Unit) }.asLiveData(viewModelScope.coroutineContext)

    private val _busyLoading = MutableLiveData(false)

    /**
     * Collects the state machine directly instead of the shared headerState, so each active
     * observer holds its own subscription.
     */
    val isAmountToggleVisible: LiveData<Boolean> = depositHeaderStateMachine.observeState()
        .map { state -> onLoginState && state.hasBalance }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The type argument is inferred from the declared type. Only HeaderState.Failure states pass,
     * and every other state is skipped.
     */
    private val headerFailure: Flow<HeaderState.Failure> =
        depositHeaderStateMachine.observeState().filterIsInstance()

    override val errorTitle: LiveData<AppString> = headerFailure.map { it.title }
        .asLiveData(viewModelScope.coroutineContext)

    override val errorMessage: LiveData<AppString> = headerFailure.map { it.message }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        // The two steps are launched as separate coroutines in this order. The Initial action does
        // not wait here for initialize to finish.
        viewModelScope.launch {
            depositHeaderStateMachine.initialize()
        }
        viewModelScope.launch {
            depositHeaderStateMachine.dispatch(DepositHeaderAction.Initial)
        }
        // LiveData setters are used in updateBalance. viewModelScope runs on the main dispatcher,
        // so this collection updates them on the main thread.
        depositHeaderStateMachine.observeState()
            .onEach { state ->
                state.balanceInfo?.let { updateBalance(it) }
                // A first-load error goes to handleError only when it is one of the four session
                // exceptions (others show through headerFailure); refresh and reload errors always do.
                DepositStateCollector(this, state)
            }
            .launchIn(viewModelScope)
    }

    val balance: LiveData<String>
        get() = _balance

    override val updateDatetime: LiveData<String>
        get() = _updateDatetime

    val busyLoading: LiveData<Boolean>
        get() = _busyLoading

    val receiveInitial: SharedFlow<Unit>
        get() = invalidatedInitial.asSharedFlow()

    val receiveRefresh: SharedFlow<Unit>
        get() = refreshData.asSharedFlow()

    private fun isSessionError(throwable: Throwable): Boolean = when (throwable) {
        is ForceUpdateException, is LoggedOutException, is MaintenanceException, is RedAlertException -> true
        else -> false
    }

    /**
     * Writes _graph and the saved key on every call. The cache is only cleared when the list
     * differs, so re-delivering an equal graph keeps the cached entries.
     */
    private fun updateGraphData(graph: List<BalanceData>) {
        if (_graph != graph) {
            cacheInvalidation = false
        }
        stateHandle["KEY_GRAPH_DATA"] = graph
        _graph = graph
    }

    private fun updateBalance(info: DepositBalanceInfo) {
        // The balance is passed to the yen formatter as its string form. _balance shows "-" until
        // the first state carrying balanceInfo arrives.
        _balance.value = Formatter.Yen.format(info.depositBalance.toString())
        _updateDatetime.value = info.balanceUpdateDate
    }

    fun amountVisibility() {
        viewModelScope.launch {
            depositHeaderStateMachine.dispatch(DepositHeaderAction.Toggle)
        }
    }

    fun doneReload(inquiryYearMonth: String) {
        viewModelScope.launch {
            depositHeaderStateMachine.dispatch(DepositHeaderAction.DoneReload(inquiryYearMonth = inquiryYearMonth))
        }
    }

    override fun onClickRetry() {
        viewModelScope.launch {
            depositHeaderStateMachine.dispatch(DepositHeaderAction.Retry)
        }
    }

    fun onClickCurrentDatetime() {
        // Does nothing while a month is selected, because currentDatetime is then null.
        currentDatetime.value?.let { datetime ->
            viewModelScope.launch {
                selectedInquiryYearMonth.emit(datetime)
            }
        }
    }

    /**
     * Returns true only for the two handled actions, which tells the toolbar the tap was consumed.
     * Both taps also close the floating menu through menuCloseEvents.
     */
    fun onClickMenuItem(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_box -> true.also {
            viewModelScope.launch {
                invalidatedInitial.emit(Unit)
            }
        }
        R.id.action_send -> true.also {
            viewModelScope.launch {
                refreshData.emit(Unit)
            }
        }
        else -> false
    }

    fun onRefresh() {
        viewModelScope.launch {
            depositHeaderStateMachine.dispatch(DepositHeaderAction.Refresh)
        }
    }

    fun selectDepositRadioButton() {
        // Selects the last month of the chart. With no graph data this sets -1.
        selectedItem.value = graphData.lastIndex
    }

    // The selected statement month; -100 until one is chosen.
    fun getCurrentPage(): LiveData<Int> = selectedItem

    fun resetCurrentPage() = selectDepositRadioButton()

    internal fun shouldForwardError(error: Throwable) = isSessionError(error)

    /**
     * Passes the error to the base class's handleError, the shared API error handling.
     */
    internal fun forwardError(error: Throwable) = handleError(error)

    fun updateBusyLoading(isBusy: Boolean) {
        _busyLoading.value = isBusy
    }

    // What DepositFragment reads: one pager page and one tab per statement month of the chart.
    val tabs: List<BalanceData> get() = graphData
    val infoState: Flow<DepositBalanceInfo> = headerState.mapNotNull { it.balanceInfo }.distinctUntilChanged()
    val tabItems: List<DepositChart.Entry> get() = widgetDeposit
    /**
     * Pager pages take only the first diff, while tabs follow every later one. Each collection
     * subscribes afresh to its source.
     */
    val pagerDiffs: Flow<DiffUtil.DiffResult> = DepositSourceCollector(initialChartDiff, this)
    val tabDiffs: Flow<DiffUtil.DiffResult> = DepositSourceCollector(chartDiffUpdates, this)

    private val _menuExpanded = MutableLiveData(false)
    val menuExpanded: LiveData<Boolean> get() = _menuExpanded
    fun setMenuExpanded(expanded: Boolean) {
        _menuExpanded.value = expanded
    }

    // The toolbar's actions close the floating menu.
    val menuCloseEvents: Flow<Unit> = merge(receiveInitial, receiveRefresh)

    // The busy message the balance inquiry returns is shown in the busy popup until an answer has none.
    private val busyMessage: Flow<String?> = headerState.map { it.balanceInfo?.busyMsg }.distinctUntilChanged()
    /**
     * Example: the messages null, "busy", null give "busy" here. The dismiss flow below drops the
     * first null, skips "busy" and fires on the final null. A message that repeats is filtered out
     * by distinctUntilChanged.
     */
    val busyMessages: Flow<String> = busyMessage.filterNotNull()
    /**
     * map { } turns each remaining null into Unit.
     */
    val busyDismissEvents: Flow<Unit> = busyMessage.drop(1).filter { it == null }.map { }

    // The progress dialog shows while the balance loads or reloads.
    val dispatchEvents: LiveData<Boolean> = DepositFlagFlow(headerState).asLiveData(viewModelScope.coroutineContext)

    private val _closeEvents = MutableLiveData<Event<Unit>>()
    val closeEvents: LiveData<Event<Unit>> get() = _closeEvents

    // The error dialogs dismiss the header error; the red alert's dialog retries.
    fun onResolveErrorClick() {
        // The coroutine's receiver this would be the CoroutineScope, so the model is passed
        // explicitly with this@DepositViewModel.
        viewModelScope.launch { ResolveErrorCoroutine(this@DepositViewModel) }
    }

    fun onRetryClick() {
        viewModelScope.launch { RetryCoroutine(this@DepositViewModel) }
    }

    // The whole-screen error view binds this model as its BusyPopupModel; a tap there retries.
    override fun getTitle(): LiveData<AppString> = errorTitle
    override fun getMessage(): LiveData<AppString> = errorMessage
    /**
     * Closing the popup retries, the same as onClickRetry.
     */
    override fun hide() = onClickRetry()


    companion object {
        // The session errors (handled app-wide) are the ones the header's error view ignores.
        fun isIgnorableError(model: DepositViewModel, error: Throwable): Boolean = model.isSessionError(error)
    }

    class DepositSourceCollector(
        private val source: Flow<DiffUtil.DiffResult>,
        private val model: DepositViewModel
    ) : Flow<DiffUtil.DiffResult> {
        /**
         * Re-emits every diff of the source unchanged and in order. Collecting this flow collects
         * the source again.
         */
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<DiffUtil.DiffResult>) {
            source.collect {
                collector.emit(it)
            }
        }
    }

    // Button label: "apply" while nothing is registered yet, "update" otherwise
    class DepositLabelFlow(private val source: Flow<String?>) : Flow<AppString.StringId> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppString.StringId>) {
            // A null value and an empty string both select the apply label.
            source.collect {
                collector.emit(
                    if (it.isNullOrEmpty()) {
                        ViewUtils.stringId(R.string.label_apply)
                    } else {
                        ViewUtils.stringId(R.string.label_update)
                    }
                )
            }
        }
    }

    // Drawable resource id shown only when a value is present
    class DepositIconFlow(private val source: Flow<String?>) : Flow<Int?> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int?>) {
            source.collect {
                collector.emit(if (it != null) 2131230958 else null)
            }
        }
    }

    class DepositMessageFlow(private val source: Flow<HeaderState>) : Flow<AppString> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppString>) {
            source.collect {
                // The cast needs every upstream state to be an ErrorState. Any other state throws
                // ClassCastException during collection.
                val message = (it as HeaderState.ErrorState).error.toErrorMessage()
                collector.emit(message.message)
            }
        }
    }

    class DepositFlagFlow(private val source: Flow<HeaderState>) : Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            // Keeps no state between values, so consecutive equal flags are each emitted.
            source.collect {
                collector.emit(it is HeaderState.LoadingState || it is HeaderState.InfoState.ReloadingState)
            }
        }
    }

    class DepositBooleanFlow(private val source: Flow<HeaderState>) : Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            source.collect {
                collector.emit(it.isBalanceVisible)
            }
        }
    }

    class DepositStringFlow(private val source: Flow<HeaderState>) : Flow<String> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String>) {
            source.collect {
                // Each upstream state must be an InfoState, because the cast throws for any other.
                collector.emit((it as HeaderState.InfoState).info.balanceUpdateDate)
            }
        }
    }

    // Every incoming value triggers a one-shot event
    class DepositVisibilityFlow(private val source: Flow<Boolean>) : Flow<Event<Unit>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Event<Unit>>) {
            source.collect {
                // A new Event for each value means two equal values in a row still give two
                // separate events.
                collector.emit(Event(Unit))
            }
        }
    }
}
