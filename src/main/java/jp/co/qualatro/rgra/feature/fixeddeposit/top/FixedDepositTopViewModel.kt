/*
 * Holds the fixed-deposit top screen's data and turns one state machine's state flow into LiveData
 * for the UI. The machine is created with a random tag, then initialized and observed from init.
 * Each Stable state refreshes the cached accounts, summary and flags before a Unit event is
 * emitted. Screen actions post one-off Event values, and the suspend operations are handed to
 * separate lambda classes.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import deposit.DepositContent
import deposit.DepositSummary
import app.di.modules.SimpleFactory
import app.dialog.DismissableFlowLiveData
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.fixeddeposit.top.FixedDepositTopResult
import app.fixeddeposit.top.FixedDepositTopState
import app.fixeddeposit.top.FixedDepositTopStateMachine
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID

class FixedDepositTopViewModel(
    appStateMachine: AppStateMachine,
    private val stateMachineFactory: SimpleFactory<FixedDepositTopStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Built lazily, but the depositsEvents initializer reads it during construction, so it exists
     * once the view model does. Each instance picks a new random tag and writes it to
     * FixedDepositTopActivity.stateMachineKey before the factory uses it, replacing any earlier
     * key.
     */
    val stateMachine: FixedDepositTopStateMachine by lazy {
        val tag = UUID.randomUUID().toString()
            .also { FixedDepositTopActivity.stateMachineKey = it }
        stateMachineFactory.create(tag)
    }

    var depositAccounts: List<FixedDepositAccount> = emptyList()
        private set

    var otherAccounts: List<FixedDepositAccount> = emptyList()
        private set

    var summary: DepositSummary? = null
        private set

    var hasBanner: Boolean = false
        private set

    var hasNotice: Boolean = false
        private set

    private val _completionEvents = MutableLiveData<Event<Unit>>()
    val completionEvents: MutableLiveData<Event<Unit>> get() = _completionEvents

    /**
     * Only Stable states pass. onEach fills the cached fields before map emits, so an observer
     * that reads depositAccounts when the event arrives sees the new data. asLiveData collects
     * only while the LiveData has active observers, so the fields are not updated while nothing
     * observes it.
     */
    val depositsEvents: LiveData<Event<Unit>> =
        stateMachine.observeState()
            .filterIsInstance<FixedDepositTopState.Reloadable.Stable>()
            .onEach {
                summary = DepositSummary(
                    Formatter.Yen.format(it.fixedDepositInfo.totalBalance.toString()),
                    it.fixedDepositInfo.currentDatetime
                )
                // Null lists from the state become empty lists, so these fields are never null.
                depositAccounts = it.fixedDepositInfo.fixedAccountList ?: emptyList()
                otherAccounts = it.fixedDepositInfo.savAccountList ?: emptyList()
                hasNotice = it.fixedDepositInfo.canOpenFixedAccount
                hasBanner = it.fixedDepositInfo.canOpenSavAccount
            }
            .map { Event(Unit) }
            .asLiveData(viewModelScope.coroutineContext)

    fun isLoaded(): Boolean {
            return stateMachine.state is FixedDepositTopState.Reloadable.UpdateError
        }

    /**
     * The predicate passed here is true for every state except Reloadable.RefreshLoading.
     */
    val loadingState: MutableLiveData<Boolean> = DismissableFlowLiveData.create<FixedDepositTopState>(
        this, stateMachine.observeState(), { state -> state !is FixedDepositTopState.Reloadable.RefreshLoading })

    /**
     * True only for Ready and Reloading, so RefreshLoading or Stable maps to false. Like
     * depositsEvents, it is collected only while observed.
     */
    val loadingVisible: LiveData<Boolean> = stateMachine.observeState()
        .map {
            it is FixedDepositTopState.Ready
                    || it is FixedDepositTopState.Reloadable.Reloading
        }
        .asLiveData(viewModelScope.coroutineContext)

    private val _accountTypeEvents = MutableLiveData<Event<FixedDepositAccountType>>()
    val accountTypeEvents: LiveData<Event<FixedDepositAccountType>> get() = _accountTypeEvents

    private val _contentEvents = MutableLiveData<Event<DepositContent>>()
    val contentEvents: LiveData<Event<DepositContent>> get() = _contentEvents

    /**
     * postValue can be called off the main thread. If several posts land before the main thread
     * runs, observers see only the last one.
     */
    fun postAccountType(accountType: FixedDepositAccountType) {
        _accountTypeEvents.postValue(Event(accountType))
    }

    fun postContent(content: DepositContent) {
        _contentEvents.postValue(Event(content))
    }

    fun onSwipeRefresh() {
        // Dispatching Pending.Cancelled runs in viewModelScope, so it is dropped if the view model
        // is cleared first.
        viewModelScope.launch {
            stateMachine.dispatch(FixedDepositTopResult.Pending.Cancelled)
        }
    }

    private val _retryEvents = MutableLiveData<Event<Unit>>()
    val retryEvents: LiveData<Event<Unit>> get() = _retryEvents
    fun triggerRetry() = _retryEvents.postValue(Event(Unit))

    /**
     * Runs after the property initializers above, so the LiveData pipelines already exist when
     * initialize is launched. Every emitted state is handed to a fresh CollectStateMachineLambda
     * for as long as viewModelScope lives.
     */
    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }
        stateMachine.observeState().onEach {
            CollectStateMachineLambda(this@FixedDepositTopViewModel).invoke(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Each of these suspend calls builds a new lambda object around this view model.
     */
    suspend fun needsReload() = NeedsReloadLambda(this).invoke()

    suspend fun reload() = ReloadLambda(this).invoke()

    suspend fun resolveError() = ResolveErrorLambda(this).invoke()

    suspend fun retry() = RetryLambda(this).invoke()
}
