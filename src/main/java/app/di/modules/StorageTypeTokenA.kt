@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import firststep.FirstStepProcessor
import org.kodein.type.TypeReference

/**
 * Captures FirstStepProcessor for AppStateProvider's third AuthFlowFactory.create argument.
 */
class StorageTypeTokenA : TypeReference<FirstStepProcessor>()
