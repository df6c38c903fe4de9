/*
 * Drives the investment screen from a saved-id DrabeRa state machine. init starts the machine, and
 * its state flow is mapped into loading, detail-visibility and detail LiveData, while Error states
 * go to handleError. User actions either launch coroutines that act on the machine or post
 * one-shot Event values that the screen observes to open features or dismiss.
 */
package jp.co.qualatro.rgra.feature.investment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.dialog.dismissableFlowLiveData
import drabera.DrabeRaEvent
import drabera.DrabeRaState
import drabera.DrabeRaStateMachine
import jp.co.qualatro.rgra.mpp.domain.DepositRecord
import jp.co.qualatro.rgra.mpp.domain.InvestInfo
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import jp.co.qualatro.rgra.mpp.domain.webview.feature.WebViewFeature
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InvestmentViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<DrabeRaStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    internal val stateModel by createSavedIdStateMachine(
        factory = factory,
        savedStateHandle = stateHandle
    )

    /**
     * Loading is true both for the initial Loading state and for a Reloading state over data that
     * is already loaded.
     */
    val loading: LiveData<Boolean> = stateModel.observeState().map {
        it is DrabeRaState.Loading || it is DrabeRaState.Loaded.Reloading
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Every state except RefreshLoading maps to true.
     */
    val hasDetail: MutableLiveData<Boolean> = dismissableFlowLiveData(this, stateModel.observeState()) { state ->
        state !is DrabeRaState.Loaded.RefreshLoading
    }
    /**
     * Only Success states emit, so while the machine is in any other state the last InvestInfo
     * received stays in place.
     */
    val detail: LiveData<InvestInfo> = stateModel.observeState().filterIsInstance<DrabeRaState.Loaded.Success>().map {
        it.investInfo
    }.asLiveData(viewModelScope.coroutineContext)

    private val _featureEvents = MutableLiveData<Event<WebViewFeature>>()
    val featureEvents: LiveData<Event<WebViewFeature>>
        get() = _featureEvents

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>>
        get() = _dismissEvent

    init {
        // Initialization runs in viewModelScope, so it is cancelled together with the view model.
        // The error observer below is attached right after it and collects in the same scope.
        viewModelScope.launch { stateModel.initialize() }
        stateModel.observeState().onEach { state ->
            if (state is DrabeRaState.Error) handleError(state.throwable)
        }.launchIn(viewModelScope)
    }

    private val currentState: DrabeRaState
        get() = stateModel.state

    val isInLoadingState: Boolean
        get() = currentState is DrabeRaState.Error
    val isOpenAccount: Boolean
        get() = currentState is DrabeRaState.Loaded.RefreshError
    val isDetailReady: Boolean
        get() = currentState is DrabeRaState.Loaded.ReloadError

    /**
     * Does nothing unless the state is Loaded and has a non-null ordinary deposit list. The
     * feature always carries that whole list. A deposit without account info leads to the
     * account-opening feature instead of the detail feature.
     */
    fun emitFeatureForDeposit(deposit: DepositRecord) {
        (stateModel.state as? DrabeRaState.Loaded)?.investInfo?.foreignCurrencyDeposit?.ordinaryDepositList?.let { deposits ->
            val feature = when (deposit.accountInfo) {
                null -> ForeignCurrency.OpenAccount(deposit.currency, deposits)
                else -> ForeignCurrency.Detail(deposit.currency, deposits)
            }
            _featureEvents.value = Event(feature)
        }
    }

    fun onLoad() {
        viewModelScope.launch { load(this@InvestmentViewModel) }
    }

    fun onReload() {
        viewModelScope.launch { reload(this@InvestmentViewModel) }
    }

    fun retry() {
        viewModelScope.launch { retry(this@InvestmentViewModel) }
    }

    fun resolveError() {
        viewModelScope.launch { resolveError(this@InvestmentViewModel) }
    }

    fun refresh() {
        viewModelScope.launch {
            // Refresh sends a RefreshRequest event straight to the machine, while load, reload,
            // retry and resolveError call functions that take this view model.
            stateModel.dispatch(DrabeRaEvent.RefreshRequest)
        }
    }

    fun dismiss() {
        _dismissEvent.value = Event(Unit)
    }
}
