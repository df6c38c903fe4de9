/*
 * Drives the deposit investment preparation screen from a state machine built from the factory and
 * saved state. The machine's state flow becomes a loading flag, a transaction built from the
 * loaded deposits, and error handling for states that carry an error. Construction starts
 * initialization. load and retry only dispatch events, and their results come back through the
 * observed state. All coroutines run in viewModelScope, so they stop when the view model is
 * cleared.
 */
package jp.co.qualatro.rgra.feature.top.deposit.investment

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.mapping.indexOf
import app.statemachine.ErrorSource
import drabera.DrabeRaEvent
import drabera.DrabeRaState
import drabera.DrabeRaStateMachine
import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.DepositRecord
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Prepare deposit investment.
 */
internal class PrepareInvestmentViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<DrabeRaStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Built from the factory and stateHandle, and reached by the other members only through
     * getStateMachine.
     */
    private val stateMachineLazy = FragmentStateMachineFactory.createSavedIdStateMachine(
        factory, stateHandle
    )
    private fun getStateMachine(): DrabeRaStateMachine {
        return stateMachineLazy.value
    }

    /**
     * Orders deposits by the index their currency's indexOf returns, lowest first, so the default
     * currency below follows that order.
     */
    private object CurrencyComparator : Comparator<DepositRecord.ForeignOrdinaryDeposit> {
        override fun compare(a: DepositRecord.ForeignOrdinaryDeposit, b: DepositRecord.ForeignOrdinaryDeposit): Int {
            return compareValues(a.currency.indexOf(), b.currency.indexOf())
        }
    }

    /**
     * True only while the state is Loading, and false for every other state, including loaded
     * results and errors.
     */
    val loading: LiveData<Boolean> = getStateMachine().observeState()
        .map { it is DrabeRaState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    // Defaults to the first available deposit's currency in currency order, else USD.
    val transaction: LiveData<ForeignCurrency.Transaction> = getStateMachine().observeState()
        .filterIsInstance<DrabeRaState.Loaded.Success>()
        .map {
            // For example, if the sorted list starts with an invalid deposit followed by a valid
            // one with an account, the second deposit's currency is chosen, while the transaction
            // still gets the full unsorted list.
            val deposits = it.investInfo.foreignCurrencyDeposit.ordinaryDepositList
            // The stable sort keeps deposits with an equal currency index in their list order.
            // Deposits that are not valid or have no account are skipped.
            val currency = deposits.sortedWith(CurrencyComparator)
                .firstOrNull { it.isValid && it.accountInfo != null }
                ?.currency
            ForeignCurrency.Transaction(
                null,
                currency ?: Currency.USD,
                deposits
            )
        }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            getStateMachine().initialize()
        }
        // Any state that is an ErrorSource has its error passed to the inherited handleError.
        getStateMachine().observeState()
            .onEach { if (it is ErrorSource) handleError(it.error) }
            .launchIn(viewModelScope)
    }

    /**
     * Each call launches a new coroutine and returns at once, and the outcome arrives only through
     * the observed state.
     */
    fun load() {
        viewModelScope.launch {
            getStateMachine().dispatch(DrabeRaEvent.LoadRequest)
        }
    }

    /**
     * Dispatches RetryRequest in the same way load dispatches LoadRequest.
     */
    fun retry() {
        viewModelScope.launch {
            getStateMachine().dispatch(DrabeRaEvent.RetryRequest)
        }
    }
}
