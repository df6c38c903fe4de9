/*
 * Keeps the loan repayment state: a store built lazily from the factory and saved state is started
 * in init. Its state stream becomes a busy flag, a one-shot confirm result and error handling. The
 * account number and typed amount come from the SavedStateHandle. Navigation requests go out as
 * one-shot Event values, and onConfirmClick dispatches an Update built from the parsed amount.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.async2.toDigitsLong
import app.authflow.AppStateMachine
import app.lanrotro.LanroTroAction
import app.lanrotro.LanroTroState
import app.lanrotro.LanroTroStore
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoanRepaymentViewModel(internal val appStateMachine: AppStateMachine, factory: SimpleFactory<LanroTroStore>, stateHandle: SavedStateHandle) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Must stay above busy and confirmResult: property initializers run top to bottom, and both
     * call currentRepository(), which reads this Lazy and creates the store on first access.
     */
    private val stateFlow: Lazy<LanroTroStore> = FragmentStateMachineFactory.createSavedIdStateMachine(factory, stateHandle)

    /**
     * Construction fails with IllegalArgumentException when the saved state has no keyAccountNo
     * entry.
     */
    private val accountNo: String = requireNotNull(stateHandle.get<String>("keyAccountNo"))
    val busy: LiveData<Boolean> = currentRepository().observeState().map {
        it is LanroTroState.Loading
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Each Loaded state becomes a fresh Event(Unit); states of any other type emit nothing here.
     */
    private val confirmResult: LiveData<Event<Unit>> = currentRepository().observeState()
        .filterIsInstance<LanroTroState.Loaded>()
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    private val closeEvent = MutableLiveData<Event<Unit>>()
    private val nextEvent = MutableLiveData<Event<Unit>>()
    private val backEvent = MutableLiveData<Event<Unit>>()
    private val backEventLive: LiveData<Event<Unit>> = backEvent

    private val validityFlag = MutableLiveData<Boolean>()

    /**
     * Backed by the saved state, so text written through getAmountInput is stored under
     * keyRepaymentAmount and restored after the process is recreated.
     */
    private val amountInput: MutableLiveData<String> = stateHandle.getLiveData<String>("keyRepaymentAmount")
    val hasPositiveAmount: LiveData<Boolean> = Transformations.map(amountInput, AmountPositiveMapper())

    init {
        // Launched in viewModelScope, so initialization is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            currentRepository().initialize()
        }
        // A Loaded state refreshes the app state; an error state goes to handleError.
        currentRepository().observeState().onEach(StateMachineCollector(this)::collect)
            .launchIn(viewModelScope)
    }

    internal val lanroTroStateMachine: LanroTroStore get() = currentRepository()

    internal fun showError(throwable: Throwable) = handleError(throwable)

    private fun currentRepository(): LanroTroStore {
        return stateFlow.value
    }

    fun getNextEvent(): LiveData<Event<Unit>> {
        return nextEvent
    }

    fun getConfirmResult(): LiveData<Event<Unit>> {
        return confirmResult
    }

    fun getCloseEvent(): LiveData<Event<Unit>> {
        return closeEvent
    }

    fun getAmountInput(): MutableLiveData<String> {
        return amountInput
    }

    fun getBackEvent(): LiveData<Event<Unit>> {
        return backEventLive
    }

    fun getValidityFlag(): MutableLiveData<Boolean> {
        return validityFlag
    }

    /**
     * Uses setValue, so this method and the other post methods must be called on the main thread.
     */
    fun postBack() {
        backEvent.value = Event(Unit)
    }

    fun postClose() {
        closeEvent.value = Event(Unit)
    }

    fun postNext() {
        nextEvent.value = Event(Unit)
    }

    fun onConfirmClick() {
        viewModelScope.launch {
            // requireNotNull throws when no amount has been entered or toDigitsLong cannot parse
            // it; otherwise the parsed Long is sent together with the account number.
            currentRepository().dispatch(LanroTroAction.Update(accountNo, requireNotNull(amountInput.value?.toDigitsLong())))
        }
    }

    // True when the entered amount is at least 1; unparsable input counts as 0.
    class AmountPositiveMapper : Function<String, Boolean> {
        override fun apply(inputText: String): Boolean {
            return (inputText.toDigitsLong() ?: 0L) >= 1L
        }
    }
}
