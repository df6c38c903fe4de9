/*
 * Creates the statement search state machine from the key's flow and state, and from the
 * side-effect list built for that same key.
 */
package app.deposit.di

import app.deposit.search.SearchStatementAction
import app.deposit.search.TransactionState
import app.deposit.search.DepositSearchStoreFactory.createStore
import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateRecord
import org.kodein.di.DirectDI
import org.kodein.di.instance

object TransferProviderFactory : Function2<DirectDI, StateRecord<TransactionState>, StateMachine<TransactionState, SearchStatementAction>> by { scope: DirectDI, key: StateRecord<TransactionState> ->
    createStore(
        scope.instance<StateRecord<TransactionState>, List<SideEffectBase<TransactionState, SearchStatementAction, out SideEffect>>>(arg = key),
        key.flow,
        key.state
    )
}
