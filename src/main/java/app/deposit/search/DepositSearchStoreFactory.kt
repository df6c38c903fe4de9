/*
 * Builds the deposit statement search state machine: createStore supplies the name, coroutine
 * context, side-effect creators and starting state, and StoreRegistrar maps each TransactionState
 * class to the object that configures its actions. Each handler object receives the current state
 * and the matched action and chooses the next state, so the transition graph is spread across
 * these registrar objects.
 */
package app.deposit.search

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher
import kotlin.coroutines.CoroutineContext

object DepositSearchStoreFactory {
    /**
     * A null initial state starts the machine in IdleState, so callers without saved state need
     * not build one.
     */
    fun createStore(
        sideEffectCreators: List<SideEffectBase<TransactionState, SearchStatementAction, out SideEffect>>,
        coroutineContext: CoroutineContext?,
        initialState: TransactionState?,
    ): StateMachine<TransactionState, SearchStatementAction> =
        StateMachine(
            name = "DepositSearchStatement",
            context = coroutineContext,
            sideEffectCreators = sideEffectCreators,
            initialState = initialState ?: TransactionState.IdleState,
            graph = StoreRegistrar
        )


    private object StoreRegistrar : (GraphBuilder<TransactionState, SearchStatementAction>) -> Unit {
        override fun invoke(graph: GraphBuilder<TransactionState, SearchStatementAction>) {
            graph.state(Matcher(TransactionState.IdleState::class, null), IdleStateConfig)
            graph.state(Matcher(TransactionState.InitialState::class, null), InitialStateConfig)
            graph.state(Matcher(TransactionState.PagedTransactionState.PageableState::class, null), PageableStateConfig)
            // PageLoadingState gets the result handlers, while PageErrorState, registered last,
            // gets retry and dismiss.
            graph.state(Matcher(TransactionState.PagedTransactionState.PageLoadingState::class, null), RegisterFoundHandlers)
            graph.state(Matcher(TransactionState.FailureState::class, null), RegisterResetHandler)
            graph.state(
                Matcher(TransactionState.PagedTransactionState.PageErrorState::class, null),
                RegisterConvertHandlers
            )
        }

    }
}
