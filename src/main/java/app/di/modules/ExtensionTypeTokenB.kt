@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference
import transactionhistory.TransactionHistoryStateMachine

/**
 * Only the type argument matters; the class name never affects lookups.
 */
class ExtensionTypeTokenB : TypeReference<TransactionHistoryStateMachine>()
