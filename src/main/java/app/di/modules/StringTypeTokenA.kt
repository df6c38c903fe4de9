@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference

/**
 * Resolves to plain String, the argument type of the BankAuthStateMachine multiton.
 */
class StringTypeTokenA : TypeReference<String>()
