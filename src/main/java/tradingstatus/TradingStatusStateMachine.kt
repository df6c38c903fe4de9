/*
 * Saves a trading profile through a state machine. An Update event moves Idle to Loading and also
 * yields a side effect. The handler for that side effect calls the repository, then dispatches
 * Success or Fail, which moves Loading to Loaded or to Error. Reset returns Error to Idle. Events
 * not listed for a state have no transition in this graph.
 */
package tradingstatus

import app.api.errors.BaseThrowable
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.repository2.TradingProfileRepository
import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

class TradingStatusStateMachine(
        private val repository: TradingProfileRepository,
        initialState: TradingStatusState,
        init: StateMachine.GraphBuilder<TradingStatusState, TradingStatusEvent>.() -> Unit)
    : StateMachine<TradingStatusState, TradingStatusEvent>(
        graph = StateMachine.GraphBuilder<TradingStatusState, TradingStatusEvent>(initialState).apply(init).build()
) {

    /**
     * Every Update becomes a side effect whatever prevState is, and all other events produce none.
     */
    override fun TradingStatusEvent.findSideEffect(prevState: TradingStatusState): SideEffect? {
        return when (this) {
            is TradingStatusEvent.Update -> TradingStatusSideEffect(purposes, occupationClass, businessDetails)
            else -> null
        }
    }

    /**
     * Side effects of any other type are ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is TradingStatusSideEffect -> updateTradingStatus(sideEffect.purposes, sideEffect.occupationClass, sideEffect.businessDetails)
        }
    }

    private suspend fun updateTradingStatus(
            purposes: List<TradingPurpose>,
            occupationClass: OccupationClass,
            businessDetails: BusinessDetails?) {
        try {
            repository.saveTradingProfile(purposes, occupationClass, businessDetails)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a Fail
            // event.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Errors that are not already a BaseThrowable get converted first
            dispatch(TradingStatusEvent.Fail(e as? BaseThrowable ?: e.toBaseThrowable()))
            // Returning here keeps Success from being dispatched after a Fail.
            return
        }

        dispatch(TradingStatusEvent.Success)
    }
}

/**
 * Builds the machine with its fixed transition graph, starting at Idle unless another initialState
 * is given. Loaded has no outgoing transition, so reaching it ends the flow.
 */
fun createStateMachine(tradingRepository: TradingProfileRepository, initialState: TradingStatusState = TradingStatusState.Idle) =
        TradingStatusStateMachine(tradingRepository, initialState, {
            state(StateMachine.Matcher.of<TradingStatusState.Idle>()) {
                on<TradingStatusEvent.Update> { transitionToState(this, TradingStatusState.Loading) }
            }

            state(StateMachine.Matcher.of<TradingStatusState.Loading>()) {
                on<TradingStatusEvent.Success> { transitionToState(this, TradingStatusState.Loaded) }

                on<TradingStatusEvent.Fail> {
                    // The Fail throwable is carried into the Error state so that whoever observes
                    // the state can read it.
                    transitionToState(this, TradingStatusState.Error(it.throwable))
                }
            }

            state(StateMachine.Matcher.of<TradingStatusState.Error>()) {
                on<TradingStatusEvent.Reset> { transitionToState(this, TradingStatusState.Idle) }
            }
        })
