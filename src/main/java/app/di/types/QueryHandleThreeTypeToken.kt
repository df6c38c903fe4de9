/*
 * Kodein type token: the subclass supertype keeps StateMachine<TransactionState,
 * SearchStatementAction> intact, both type arguments included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.deposit.search.SearchStatementAction
import app.deposit.search.TransactionState
import app.statemachine.StateMachine
import org.kodein.type.TypeReference

class QueryHandleThreeTypeToken : TypeReference<StateMachine<TransactionState, SearchStatementAction>>()
