/*
 * Drives a savings withdrawal confirmation screen by observing a withdrawal state machine and
 * turning its states into LiveData for the UI. The machine is restored through the saved state
 * handle and initialized when the view model is built, then fed by init, retry and the Confirm
 * dispatch. Each new completed state is tracked for analytics, and an executed withdrawal triggers
 * a session refresh. Navigation and dismissal are one-shot events set directly by the click
 * handlers.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import withdraw.SavingsWithdrawStateMachine
import withdraw.WithdrawEvent
import withdraw.WithdrawState

class SavingsDepositWithdrawConfirmViewModel(
    private val appStateMachine: AppStateMachine,
    factory: SimpleFactory<SavingsWithdrawStateMachine>,
    private val eventTracker: EventTracker,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Obtained through createSavedIdStateMachine with the saved state handle; every LiveData below
     * is derived from its observeState flow.
     */
    internal val withdrawStateMachine by createSavedIdStateMachine(factory, stateHandle)

    /**
     * Emits an event each time the machine reports the Waiting state, not the DeleteComplete
     * state.
     */
    val deleteCompleteEvent: LiveData<Event<Unit>> =
        withdrawStateMachine
            .observeState()
            .filterIsInstance<WithdrawState.Pending.Waiting>()
            .map { Event(Unit) }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the last DeleteComplete instance processed. It is compared by reference, so the same
     * instance arriving again is skipped, while a new instance is still handled.
     */
    private var handledDeleteComplete: WithdrawState.Pending.DeleteComplete? = null

    // Tracks the completed withdrawal and refreshes the session when it was executed.
    val confirmResult =
        withdrawStateMachine
            .observeState()
            .filterIsInstance<WithdrawState.Pending.DeleteComplete>()
            .filter { it !== handledDeleteComplete }
            .map {
                // Recorded before the side effects so that any later emission of this same
                // instance is filtered out.
                handledDeleteComplete = it
                eventTracker.track(AnalyticsEvent.CompleteSavDepositPayoutEvent)
                if (it.isExecuted) {
                    // The dispatch runs in its own coroutine, so the map step returns its Event
                    // without waiting for the refresh.
                    viewModelScope.launch {
                        appStateMachine.dispatch(SessionState.Refreshed)
                    }
                }
                // Observers receive true for an executed withdrawal and false otherwise.
                Event(it.isExecuted)
            }
            .asLiveData(viewModelScope.coroutineContext)

    private val navigateEventMutable = MutableLiveData<Event<Unit>>()
    val navigateEvent: LiveData<Event<Unit>>
        get() = navigateEventMutable

    private val dismissEventMutable = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>>
        get() = dismissEventMutable

    fun init(accountNo: String, depositNoList: List<String>) {
        // Passes the view model itself along with the account and deposit numbers.
        viewModelScope.launch { initializeStateMachine(this@SavingsDepositWithdrawConfirmViewModel, accountNo, depositNoList) }
    }

    /** Clears a failed withdrawal so it can be confirmed again. */
    fun retry() {
        viewModelScope.launch { resolveError(this@SavingsDepositWithdrawConfirmViewModel) }
    }

    fun onClickConfirm() {
        // Only signals dismissal; the withdrawal itself is dispatched by onClickCompleteWithdraw.
        dismissEventMutable.value = Event(Unit)
    }

    fun navigate() {
        navigateEventMutable.value = Event(Unit)
    }

    /**
     * True only while the state is DeleteLoading, and false for every other state.
     */
    val withdrawEnabled: LiveData<Boolean> =
        withdrawStateMachine.observeState().map {
            it is WithdrawState.Pending.DeleteLoading
        }.asLiveData(viewModelScope.coroutineContext)

    init {
        // Launched from init, so initialization starts as soon as the view model is constructed.
        viewModelScope.launch { withdrawStateMachine.initialize() }
        withdrawStateMachine.observeState()
            .onEach {
                // A failed withdrawal goes to the shared API error handling.
                if (it is WithdrawState.Pending.DeleteError) {
                    handleError(it.error)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onClickCompleteWithdraw() {
        viewModelScope.launch {
            // Sends Confirm to the machine; outcomes reach the UI only through the observed states
            // above.
            withdrawStateMachine.dispatch(
                WithdrawEvent.Outcome.Confirm
            )
        }
    }
}
