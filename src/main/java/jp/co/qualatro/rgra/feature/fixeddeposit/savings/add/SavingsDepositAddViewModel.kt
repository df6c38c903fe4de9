/*
 * Backs a screen for placing a savings deposit. An injected state machine is started on creation,
 * and its state flow is turned into LiveData for the placement button, the completion result and
 * error handling. The amount is typed as text in amountInput, and placementAmount derives a number
 * from it. addAmount and the soft keyboard listener update isAmountValid. Completing dispatches
 * the current amount to the state machine, and a successful completion also dispatches a refresh
 * to the app-wide state machine.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import jp.co.ashikagabank.bankingapp.R
import jp.co.qualatro.rgra.common.BaseViewModel
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import jp.co.qualatro.rgra.common.Event
import jp.co.qualatro.rgra.common.amount.AmountInputHandler
import jp.co.qualatro.rgra.common.inject.injectLazy
import jp.co.qualatro.rgra.common.tracking.event.PlacementCompletedEvent
import jp.co.qualatro.rgra.common.tracking.track

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import lib.banking.mobile.shared.domain.app.inject.Injector
import lib.banking.mobile.shared.domain.app.state.AppStateMachine
import lib.banking.mobile.shared.domain.app.state.action.RefreshAction
import lib.banking.mobile.shared.domain.feature.deposit.savings.SavingsDepositAddState
import lib.banking.mobile.shared.domain.feature.deposit.savings.SavingsDepositAddStateMachine
import lib.banking.mobile.shared.domain.feature.deposit.savings.action.SavingsDepositAddAction
import lib.banking.mobile.shared.util.input.amount.validation.checkAmount

class SavingsDepositAddViewModel(
    private val appStateMachine: AppStateMachine,
    injector: Injector<SavingsDepositAddStateMachine>,
    stateHandle: SavedStateHandle
) : BaseViewModel(appStateMachine), AmountInputHandler {

    private val stateHandle = stateHandle

    private val injectedServiceLazy = injectLazy(injector, stateHandle)

    /**
     * Resolved lazily through injectLazy with the saved state handle; the property initializers
     * below are the first to touch it.
     */
    private val injectedService: SavingsDepositAddStateMachine by injectedServiceLazy

    /**
     * Only Completed placement states pass through; each one is tracked and becomes an Event
     * carrying whether it succeeded. Because asLiveData collects only while observed, tracking and
     * refresh happen only while something observes this.
     */
    val completionResult: LiveData<Event<Boolean>> =
        injectedService.state
            .filterIsInstance<SavingsDepositAddState.Placement.Completed>()
            .map { state ->
                track(PlacementCompletedEvent)
                // A successful placement changes the app-wide state as well
                if (state.isSucceeded) {
                    // Launched separately, so the Event is emitted without waiting for the
                    // app-wide dispatch to finish.
                    viewModelScope.launch {
                        appStateMachine.dispatch(RefreshAction)
                    }
                }
                Event(state.isSucceeded)
            }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * True only while the state is Ready; every other state, Failed included, disables placement.
     */
    val placementEnabled: LiveData<Boolean> =
        injectedService.state
            .map { it is SavingsDepositAddState.Placement.Ready }
            .asLiveData(viewModelScope.coroutineContext)

    override val amountInput: MutableLiveData<String> = MutableLiveData("")

    // Only the digits of the input count; anything unparsable becomes 0
    override val placementAmount: LiveData<Long> = amountInput.map { amount ->
        amount.filter { it.isDigit() }.toLongOrNull() ?: 0L
    }

    val keyboardListener = object : DetectableSoftKeyLayout.SoftKeyListener {

        override fun onSoftKeyVisibilityChanged(isShown: Boolean) {
            // While the keyboard is shown the amount counts as invalid; hiding it runs checkAmount
            // on the current text.
            if (isShown) _isAmountValid.value = false
            else _isAmountValid.value = checkAmount(amountInput.value)
        }
    }

    private val _isAmountValid = MutableLiveData<Boolean>(false)

    override val isAmountValid: LiveData<Boolean> = _isAmountValid

    private val _completeEvent = MutableLiveData<Event<Unit>>()

    val completeEvent: LiveData<Event<Unit>> = _completeEvent

    private val _navigationEvent = MutableLiveData<Event<Int>>()

    val navigationEvent: LiveData<Event<Int>> = _navigationEvent

    /**
     * start runs in its own coroutine so the collection below is set up without waiting for it;
     * Failed states go to handleError.
     */
    init {
        viewModelScope.launch { injectedService.start() }

        injectedService.state
            .onEach { state ->
                if (state is SavingsDepositAddState.Failed) handleError(state.error)
            }
            .launchIn(viewModelScope)
    }

    fun notifyComplete() {
        _completeEvent.value = Event(Unit)
    }

    /**
     * Navigates to the savings deposit detail screen by its action id.
     */
    override fun onDismiss() {
        _navigationEvent.value =
            Event(R.id.action_savingsDepositAddFragment_to_savingsDepositDetailFragment)
    }

    fun addAmount(amount: Int) {
        // placementAmount is a mapped LiveData, so this can be null when nothing has observed it,
        // and then the tap is ignored.
        val nowAmount: Long? = placementAmount.value
        if (nowAmount != null) {
            val resultAmount = nowAmount + amount
            // For example, 5000 plus 10000 sets the text to "15000". A total at or above this
            // bound leaves the input unchanged.
            if (999999999999999L > resultAmount) {
                // Validity is rechecked against the new total as soon as it is added.
                amountInput.value = resultAmount.toString()
                _isAmountValid.value = checkAmount(amountInput.value)
            }
        }
    }

    fun clearAmount() {
        // Empty text maps to a placementAmount of 0.
        amountInput.value = ""
    }

    fun onClickCompletePlacement() {
        // With no derived amount yet, nothing is dispatched.
        val amount = placementAmount.value ?: return
        viewModelScope.launch {
            injectedService.dispatch(SavingsDepositAddAction.CompletePlacement(amount))
        }
    }
}
