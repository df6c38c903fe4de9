@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference

/**
 * Reduces to String, so it cannot tell bindings apart by itself.
 */
class StringTypeTokenB : TypeReference<String>()
