@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import org.kodein.type.TypeReference

/**
 * Captures String as the argument type for the RemittanceLimitViewModel multiton key.
 */
class RemittanceLimitViewModelArgTypeToken : TypeReference<String>()
