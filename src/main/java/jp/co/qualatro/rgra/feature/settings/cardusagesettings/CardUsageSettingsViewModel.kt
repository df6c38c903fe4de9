/*
 * Exposes card usage settings state from a saved-id BradaRix state machine. Small Flow wrappers
 * map each emitted state into LiveData: an enabled flag and the latest card status list. Switch
 * taps arrive through bindItem and either dispatch a toggle event or publish the item as an event;
 * close requests publish a separate event.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.bradarix.BradaRixState
import app.bradarix.BradaRixStateMachine
import app.bradarix.SettingsEvent
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.ui.list.CheckListener
import app.ui.list.CheckableItem
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.CardType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class CardUsageSettingsViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<BradaRixStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), CheckListener {

    /**
     * Passes on only WithStatuses states and drops the rest, so downstream sees nothing until the
     * first one arrives.
     */
    private class FilterFlow(private val flow: Flow<BradaRixState>) :
        Flow<BradaRixState.WithStatuses> {
        private class FilterCollector(private val collector: FlowCollector<BradaRixState.WithStatuses>) :
            FlowCollector<BradaRixState> {
            override suspend fun emit(value: BradaRixState) {
                if (value is BradaRixState.WithStatuses) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<BradaRixState.WithStatuses>) {
            flow.collect(FilterCollector(collector))
        }
    }

    private class EnabledFlow(private val flow: Flow<BradaRixState>) : Flow<Boolean> {
        private class EnabledCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<BradaRixState> {
            /**
             * Emits one Boolean per state: true only for Stopped or WithStatuses.UpdLoading; any
             * other state, including other WithStatuses ones, gives false.
             */
            override suspend fun emit(value: BradaRixState) = collector.emit(
                value is BradaRixState.Stopped
                        || value is BradaRixState.WithStatuses.UpdLoading
            )
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(EnabledCollector(collector))
        }
    }

    /**
     * Unwraps each WithStatuses state to its statusList and passes the list on unchanged, even
     * when empty.
     */
    private class CardsFlow(private val flow: Flow<BradaRixState.WithStatuses>) :
        Flow<List<BradaRixStatus>> {
        private class CardsCollector(private val collector: FlowCollector<List<BradaRixStatus>>) :
            FlowCollector<BradaRixState.WithStatuses> {
            override suspend fun emit(value: BradaRixState.WithStatuses) =
                collector.emit(value.statusList)
        }

        override suspend fun collect(collector: FlowCollector<List<BradaRixStatus>>) {
            flow.collect(CardsCollector(collector))
        }
    }

    /**
     * For a checked row, dispatches a toggle with enabled=false for its card type; an unchecked
     * row is not enabled here but published on itemEvents, leaving that step to its observer.
     * Anything that is not a CardUsageItem is ignored.
     */
    override fun bindItem(content: CheckableItem) {
        if (content is CardUsageItem) {
            if (content.isChecked) {
                toggleUsage(
                    when (content) {
                        is CardUsageItem.CashCard -> CardType.CashCard
                        is CardUsageItem.DebitCard -> CardType.Debit
                    }, false
                )
            } else {
                _itemEvents.value = Event(content)
            }
        }
    }

    /**
     * Declared before init because Kotlin runs initializers in source order and init reads store
     * at once.
     */
    internal val store by createSavedIdStateMachine(stateMachineFactory, stateHandle)

    init {
        // initialize runs in its own coroutine, so the observation below starts without waiting
        // for it.
        viewModelScope.launch {
            store.initialize()
        }
        // Idle loads the statuses; every error state goes to handleError.
        store
            .observeState()
            .onEach(StateMachineCollector(this)::emit)
            .launchIn(viewModelScope)
    }

    /**
     * Collection runs in viewModelScope's context while the LiveData has active observers.
     */
    val enabled: LiveData<Boolean> =
        EnabledFlow(store.observeState()).asLiveData(viewModelScope.coroutineContext)

    /**
     * Non-WithStatuses states are dropped first, so the LiveData keeps its last list through other
     * states.
     */
    val cards: LiveData<List<BradaRixStatus>> =
        CardsFlow(FilterFlow(store.observeState()))
            .asLiveData(viewModelScope.coroutineContext)

    private val _itemEvents = MutableLiveData<Event<CardUsageItem>>()

    val itemEvents: LiveData<Event<CardUsageItem>>
        get() = _itemEvents

    private val _closeEvents = MutableLiveData<Event<Unit>>()

    val closeEvents: LiveData<Event<Unit>>
        get() = _closeEvents

    val state: BradaRixState
        get() = store.state

    /**
     * Launched in viewModelScope, so a pending dispatch is cancelled when the ViewModel is
     * cleared.
     */
    private fun toggleUsage(type: CardType, enabled: Boolean) {
        viewModelScope.launch {
            store.dispatch(SettingsEvent.ToggleEvent(type, enabled))
        }
    }

    /**
     * These two methods are the only callers that enable a card; bindItem only ever disables.
     */
    fun enableCashCard() {
        toggleUsage(CardType.CashCard, true)
    }

    fun enableDebitCard() {
        toggleUsage(CardType.Debit, true)
    }

    fun requestClose() {
        _closeEvents.value = Event(Unit)
    }
}
