@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference

/**
 * Reduces to String, the argument type of the BorrowingStateMachine multiton.
 */
class StringTypeTokenC : TypeReference<String>()
