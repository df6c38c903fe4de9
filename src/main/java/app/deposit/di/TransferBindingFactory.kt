/*
 * Builds the side-effect list for the statement search state machine. The list holds a logging
 * transition handler, then a SearchStatementReducer backed by the encrypted storage looked up with
 * the injected label.
 */
package app.deposit.di

import app.deposit.search.SearchStatementAction
import app.deposit.search.SearchStatementReducer
import app.deposit.search.TransactionState
import app.mvi.LoggerTransitionHandler
import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import app.statemachine.StateRecord
import app.storage.EncryptedStorage
import di.Labeled
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * The StateRecord is not read; it only selects the multiton entry.
 */
object TransferBindingFactory : Function2<DirectDI, StateRecord<TransactionState>, List<SideEffectBase<TransactionState, SearchStatementAction, out SideEffect>>> by { scope: DirectDI, _: StateRecord<TransactionState> ->
    listOf<SideEffectBase<TransactionState, SearchStatementAction, out SideEffect>>(
        LoggerTransitionHandler(),
        SearchStatementReducer(scope.instance<String, EncryptedStorage>(arg = scope.instance<Labeled>().label))
    )
}
