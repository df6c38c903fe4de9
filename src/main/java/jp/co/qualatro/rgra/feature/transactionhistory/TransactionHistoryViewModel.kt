/*
 * Exposes a transaction-history state machine to the UI as LiveData. One lazily built machine is
 * observed several times: Loaded states are grouped into months on the injected dispatcher,
 * Loading becomes a boolean flag, and canRefresh is true except while a refresh is loading. The
 * init block starts the machine's initialize in viewModelScope and hands every state to a
 * StateMachineCollector. Refresh, retry and error resolution run against the machine in
 * viewModelScope, while requestClose emits a one-shot close event for the screen.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.DismissableFlowLiveData
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.mpp.domain.Transaction
import java.time.YearMonth
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import transactionhistory.SideEffect
import transactionhistory.TransactionHistoryState
import transactionhistory.TransactionHistoryStateMachine

class TransactionHistoryViewModel internal constructor(
        appStateMachine: AppStateMachine,
        stateMachineFactory: SimpleFactory<TransactionHistoryStateMachine>,
        dispatcher: CoroutineDispatcher,
        stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {
    /**
     * Lazy, so the machine is built from the factory and the SavedStateHandle on the first
     * machine.value read, which happens in init; every later read returns the same instance.
     */
    internal val machine: Lazy<TransactionHistoryStateMachine> = FragmentStateMachineFactory.createSavedIdStateMachine(stateMachineFactory, stateHandle)

    val groupedHistory: LiveData<Map<YearMonth, List<Transaction>>>
    val loading: LiveData<Boolean>
    val canRefresh: MutableLiveData<Boolean>

    private val mutableCloseEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>>
        get() = mutableCloseEvent

    val isInitial: Boolean
        get() = machine.value.state is TransactionHistoryState.Error

    val isRefreshing: Boolean
        get() = machine.value.state is TransactionHistoryState.Loaded.RefreshError

    init {
        // flowOn moves the filtering and grouping, including date parsing, onto dispatcher; the
        // LiveData collects only while it has active observers.
        groupedHistory = machine.value.observeState()
                .filterIsInstance<TransactionHistoryState.Loaded>()
                .groupByMonth()
                .flowOn(dispatcher)
                .asLiveData(viewModelScope.coroutineContext)

        loading = machine.value.observeState()
                .map {
                    it is TransactionHistoryState.Loading
                }
                .asLiveData(viewModelScope.coroutineContext)

        // Evaluated for each state emitted by the machine: RefreshLoading gives false and any
        // other state gives true.
        canRefresh = DismissableFlowLiveData.dismissible(this, machine.value.observeState()) { state ->
            state !is TransactionHistoryState.Loaded.RefreshLoading
        }

        viewModelScope.launch {
            machine.value.initialize()
        }

        // Initial starts the fetch; every error emission is passed to handleError once.
        machine.value.observeState()
                .onEach(StateMachineCollector(this)::collect)
                .launchIn(viewModelScope)
    }

    // Groups the transactions by the year and month of their date, in the order the months first appear.
    private fun Flow<TransactionHistoryState.Loaded>.groupByMonth(): Flow<Map<YearMonth, List<Transaction>>> {
        // Runs once per Loaded state; transactions in March, March, then February give two keys,
        // March holding both in list order, then February. An empty list gives an empty map.
        return map { state ->
            val grouped = LinkedHashMap<YearMonth, MutableList<Transaction>>()
            for (transaction in state.transactionHistoryInfo.transactionList) {
                val date = DateUtils.parseDate(transaction.date)
                // The day is dropped, so every date in the same calendar month maps to one key.
                val month = YearMonth.of(date.year, date.month)
                if (grouped.containsKey(month)) {
                    grouped[month]?.add(transaction)
                } else {
                    grouped[month] = mutableListOf(transaction)
                }
            }
            grouped
        }
    }


    fun onRefresh() {
        viewModelScope.launch {
            machine.value.dispatch(SideEffect.Trigger.Stop)
        }
    }

    fun retry() {
        viewModelScope.launch { RetryAction(this@TransactionHistoryViewModel)() }
    }

    fun resolveError() {
        viewModelScope.launch { ResolveErrorAction(this@TransactionHistoryViewModel)() }
    }

    fun requestClose() {
        // A fresh Event per call lets each close request be handled once; setting value directly
        // requires the main thread.
        mutableCloseEvent.value = Event(Unit)
    }
}
