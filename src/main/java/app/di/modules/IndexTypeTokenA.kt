@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import mapper.CountMapper
import org.kodein.type.TypeReference

/**
 * Only the CountMapper type argument reaches the container key.
 */
class IndexTypeTokenA : TypeReference<CountMapper>()
