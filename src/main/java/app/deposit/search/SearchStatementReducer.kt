/*
 * Picks a loading side effect for each transition. Search, Refresh and Retry each get a new
 * handler sharing one storage. Every other action, including the results, gets null.
 */
package app.deposit.search

import app.mvi.SideEffectFactory
import app.statemachine.TransitionHandler
import app.storage.EncryptedStorage

class SearchStatementReducer(private val depositRepository: EncryptedStorage) :
    SideEffectFactory<TransactionState, SearchStatementAction> {

    override fun sideEffectFor(
        prevState: TransactionState,
        action: SearchStatementAction
    ): TransitionHandler<TransactionState, SearchStatementAction>? =
        when (action) {
            is SearchStatementAction.SearchStatement,
            is SearchStatementAction.Refresh,
            is SearchStatementAction.Retry -> DepositSearchStatementSideEffect(depositRepository)

            else -> null
        }
}
