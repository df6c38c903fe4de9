@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import analysis.FlowMachine
import org.kodein.type.TypeReference

/**
 * Only the FlowMachine type argument reaches the container key.
 */
class LoggerTypeTokenA : TypeReference<FlowMachine>()
