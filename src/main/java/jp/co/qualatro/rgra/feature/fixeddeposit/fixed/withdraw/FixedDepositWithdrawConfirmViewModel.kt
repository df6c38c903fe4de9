/*
 * Drives a fixed-deposit withdrawal confirmation screen by exposing the states of a
 * saved-state-backed WithdrawStateMachine as LiveData and turning clicks into dispatches or action
 * objects. load starts the cancel-rate lookup, and a DeleteState.Waiting state fills cancelFee and
 * fixedDeposits. onClickCompleteWithdraw dispatches the execute action, and a DeleteComplete state
 * yields withdrawResult. fixedDeposits and cancelFee are written only inside the fundsLoaded
 * mapping, so they stay empty until that LiveData is observed and a Waiting state arrives.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.store.DepositState as WithdrawAction
import app.store.WithdrawState
import app.store.WithdrawStateMachine

class FixedDepositWithdrawConfirmViewModel(
    private val appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<WithdrawStateMachine>,
    private val eventTracker: EventTracker,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * The machine is obtained through stateHandle, so an id kept there can bring back the same
     * machine after the process is recreated.
     */
    private val stateMachineLazy =
        FragmentStateMachineFactory.createSavedIdStateMachine(
            stateMachineFactory,
            stateHandle
        )

    internal val stateMachine get() = stateMachineLazy.value

    val loading = stateMachine.observeState()
        .map {
            // True only for the two loading states; any other state, including errors, turns the
            // spinner off.
            it is WithdrawState.Loading || it is WithdrawState.DeleteState.DeleteLoading
        }
        .asLiveData(
            context = viewModelScope.coroutineContext
        )

    private val cancelFeeData = MutableLiveData<Long>()
    val cancelFee: LiveData<Long> get() = cancelFeeData

    val isDeleteState: Boolean
        get() = stateMachine.state is WithdrawState.DeleteState

    var fixedDeposits: List<FixedDepositSpec> = emptyList()
        private set

    /**
     * Each Waiting state overwrites both fields wholesale rather than appending, so a repeated
     * lookup replaces the old list.
     */
    val fundsLoaded = stateMachine.observeState()
        .filterIsInstance<WithdrawState.DeleteState.Waiting>()
        .map {
            // The fee shown is the total payment amount, not a sum over the per-deposit rates.
            cancelFeeData.value = it.cancelRate.totalPaymentAmount
            // One spec per entry of midtermCancelRateList, keeping its order, so the list is empty
            // when that list is.
            fixedDeposits = it.cancelRate.midtermCancelRateList.map { rate ->
                FixedDepositSpec(
                    rate.depositNo,
                    "",
                    rate.depositAmount,
                    false,
                    rate.midtermCancelRate,
                    null
                )
            }
            Event(Unit)
        }
        .asLiveData(
            context = viewModelScope.coroutineContext
        )

    /**
     * Remembers the last DeleteComplete instance handled, so the filter below can skip it.
     */
    private var handledDeleteComplete: WithdrawState.DeleteState.DeleteComplete? = null

    val withdrawResult = stateMachine.observeState()
        .filterIsInstance<WithdrawState.DeleteState.DeleteComplete>()
        .filter { it !== handledDeleteComplete }
        .map {
            handledDeleteComplete = it
            // Tracked for every new completion, whether or not the withdrawal was executed.
            eventTracker.track(AnalyticsEvent.CompleteTimeDepositPayoutEvent)
            if (it.isExecuted) {
                // Refresh the session once the withdrawal has gone through
                viewModelScope.launch {
                    appStateMachine.dispatch(SessionState.Refreshed)
                }
            }
            // Carries the executed flag, so the UI can tell success from a completion that did not
            // execute.
            Event(it.isExecuted)
        }
        .asLiveData(
            context = viewModelScope.coroutineContext
        )

    private val backEventData = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>> get() = backEventData

    private val closeEventData = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> get() = closeEventData

    init {
        // Initialization runs in its own coroutine, so the collection below is attached without
        // waiting for it.
        viewModelScope.launch { stateMachine.initialize() }
        // Unlike the LiveData flows, this collection runs for the whole viewModelScope, so errors
        // (the cancel rates' lookup and the withdrawal's) reach handleError even with no UI observing.
        stateMachine.observeState()
            .onEach { FixedDepositWithdrawConfirmCollectStateAction(this@FixedDepositWithdrawConfirmViewModel).collect(it) }
            .launchIn(viewModelScope)
    }

    /** Whether the withdrawal went through (the machine reached DeleteComplete with it executed). */
    val isExecuted: Boolean
        get() = (stateMachine.state as? WithdrawState.DeleteState.DeleteComplete)?.isExecuted == true

    /** Loads the cancel rates of [depositNos] of [accountNo] (what the confirmation lists). */
    fun load(accountNo: String, depositNos: List<String>) {
        // The action gets the ViewModel itself and works on its state machine.
        viewModelScope.launch { FixedDepositWithdrawConfirmInitializeAction(this@FixedDepositWithdrawConfirmViewModel, accountNo, depositNos)() }
    }

    fun resolveError() {
        viewModelScope.launch { ResolveErrorCoroutine(this@FixedDepositWithdrawConfirmViewModel)() }
    }

    fun retryDeposit() {
        viewModelScope.launch { FixedDepositWithdrawConfirmInitRetryAction(this@FixedDepositWithdrawConfirmViewModel)() }
    }

    fun onClickBack() {
        backEventData.value = Event(Unit)
    }

    fun onClickCompleteWithdraw() {
        viewModelScope.launch {
            // Dispatching this action starts the withdrawal; its outcome arrives later as a
            // DeleteComplete state through withdrawResult.
            stateMachine.dispatch(WithdrawAction.ExecuteState.ExecuteIdleState)
        }
    }

    fun onClickClose() {
        closeEventData.value = Event(Unit)
    }
}
