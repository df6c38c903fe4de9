/*
 * Kodein type token: the TypeReference subclass records TransactionHistoryStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import transactionhistory.TransactionHistoryStateMachine
import org.kodein.type.TypeReference

class ShipmentTypeToken : TypeReference<TransactionHistoryStateMachine>()
