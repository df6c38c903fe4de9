/*
 * Runs the limit state machine built from the given initial state and graph block. It chooses a
 * fetch side effect for each event and runs it with itself as target, so fetch results come back
 * as dispatched events.
 */
package app.remittance

import app.remittance.repository.RemittanceRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class RemittanceLimitViewModel(
    val repository: RemittanceRepository,
    initialState: RemittanceLimitState,
    init: GraphBuilder<RemittanceLimitState, LimitEvent>.() -> Unit
) : StateMachine<RemittanceLimitState, LimitEvent>(
    graph = GraphBuilder<RemittanceLimitState, LimitEvent>(initialState).apply(init).build()
) {
    /**
     * Only RemittanceLimitSideEffect values are processed; any other SideEffect is ignored.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is RemittanceLimitSideEffect) {
            sideEffect.process(this)
        }
    }

    // Reload only refetches when coming from an error state
    override fun LimitEvent.findSideEffect(
        prevState: RemittanceLimitState
    ): SideEffect? {
        return when {
            this is LimitEvent.Open || this is LimitEvent.Refresh -> RemittanceLimitSideEffect.GetLimitInfo
            // Checking prevState stops a Reload sent from Success or Reloading from starting
            // another fetch. For example, Reload while in Error yields GetLimitInfo, while Reload
            // while in Success yields null.
            this is LimitEvent.Reload && (prevState is RemittanceLimitState.Error || prevState is RemittanceLimitState.Loaded.ReloadError) -> RemittanceLimitSideEffect.GetLimitInfo
            else -> null
        }
    }
}
