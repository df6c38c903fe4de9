@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.statement.StatementStore
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is StatementStore.
 */
class ParserTypeTokenA : TypeReference<StatementStore>()
