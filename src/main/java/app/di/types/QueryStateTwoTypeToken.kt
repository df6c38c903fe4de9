/*
 * Kodein type token: the subclass supertype keeps StateRecord<TransactionState> intact, argument
 * included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.deposit.search.TransactionState
import app.statemachine.StateRecord
import org.kodein.type.TypeReference

class QueryStateTwoTypeToken : TypeReference<StateRecord<TransactionState>>()
