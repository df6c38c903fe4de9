/*
 * Runs the screen for adding money to a savings deposit. The amount the user types is kept in
 * SavedStateHandle, reduced to its digits, parsed to a Long and checked against the range 100 to
 * 2,999,999. A placement state machine, restored by saved id, is initialized on creation. Its
 * states drive the loading flag, error handling and a one-shot completion event. Submitting
 * dispatches an execute event with the parsed amount.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.savings.placement.PlacementEvent
import app.savings.placement.SavingsPlacementStateMachine
import app.savings.placement.SavingsState

class AdditionalSavingsDepositViewModel(
    private val appStateMachine: AppStateMachine,
    placementFactory: @JvmSuppressWildcards SimpleFactory<SavingsPlacementStateMachine>,
    private val eventTracker: EventTracker,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    internal val stateMachine by createSavedIdStateMachine(placementFactory, stateHandle)

    /**
     * Holds the AddComplete instance already turned into an event, so a re-emission of that same
     * object is not tracked again. The check is by identity, so an equal new instance still
     * passes.
     */
    private var handledAddComplete: SavingsState.PendingState.AddComplete? = null

    val executedEvent = stateMachine.observeState()
        .filterIsInstance<SavingsState.PendingState.AddComplete>()
        .filter { it !== handledAddComplete }
        .map {
            handledAddComplete = it
            eventTracker.track(AnalyticsEvent.CompleteAddSavDepositEvent)
            //取引実行成功時は口座状態更新を行う
            if (it.isExecuted) {
                viewModelScope.launch {
                    appStateMachine.dispatch(SessionState.Refreshed)
                }
            }
            // The event payload tells the observer whether the placement was actually executed.
            Event(it.isExecuted)
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * This is true only while the state is AddLoading, and any other state clears it.
     */
    val loading = stateMachine.observeState()
        .map { it is SavingsState.PendingState.AddLoading }
        .asLiveData(viewModelScope.coroutineContext)

    val amountInput = stateHandle.getLiveData("KEY_PLACEMENT_AMOUNT", "")

    private val amountValue = Transformations.map(amountInput) {
        // Non-digits such as commas are dropped, so "1,500" becomes 1500. Empty or overflowing
        // text becomes 0.
        it.filter { it.isDigit() }.toLongOrNull() ?: 0L
    }

    val amountValid = Transformations.map(amountValue) {
        // The lower bound is inclusive and the upper bound exclusive: 100 and 2,999,999 pass,
        // while 3,000,000 and an empty field (0) fail.
        it in 100L until 3000000L
    }

    val softKeyListener = object : DetectableSoftKeyLayout.SoftKeyListener {
        override fun onSoftKeyVisibilityChanged(visible: Boolean) = this@AdditionalSavingsDepositViewModel.onSoftKeyVisibilityChanged(visible)
    }

    private val _amountInvalid = MutableLiveData(false)
    val amountInvalid: LiveData<Boolean> get() = _amountInvalid

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> get() = _finishEvent

    private val _amountErrorEvent = MutableLiveData<Event<Int>>()
    val amountErrorEvent: LiveData<Event<Int>> get() = _amountErrorEvent

    init {
        viewModelScope.launch { stateMachine.initialize() }

        stateMachine.observeState()
            .onEach { state ->
                if (state is ErrorSource) handleError(state.error ?: return@onEach)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The range message is hidden while the keyboard is shown and re-checked once it hides.
     */
    private fun onSoftKeyVisibilityChanged(isVisible: Boolean) {
        if (isVisible) _amountInvalid.value = false
        else {
            val value = amountValue.value
            _amountInvalid.value =
                value == null ||
                        value !in 100L until 3000000L
        }
    }

    fun adjustAmount(adjustment: Int) {
        // Does nothing while amountValue has no value yet.
        amountValue.value?.let {
            val newAmount = it + adjustment

            // Only the upper limit is checked here: 2,999,000 plus 1,000 gives 3,000,000, which is
            // ignored and leaves the input unchanged.
            if (newAmount < 3000000L) {
                _amountInvalid.value = false
                // Writing the text back re-derives amountValue and amountValid through the map
                // chain.
                amountInput.value = newAmount.toString()
            }
        }
    }

    fun clearAmount() {
        amountInput.value = ""
    }

    fun notifyFinish() {
        _finishEvent.value = Event(Unit)
    }

    fun onClickCompletePlacement() {
        // The outcome returns through observeState as loading, then executedEvent, or an
        // ErrorSource error.
        amountValue.value?.let {
            viewModelScope.launch {
                stateMachine.dispatch(
                    PlacementEvent.PlacementStep.ExecuteEvent(it)
                )
            }
        }
    }
}
