@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.emergency.error.EmergencyErrorSource
import org.kodein.type.TypeReference

/**
 * Captures EmergencyErrorSource for AppStateProvider's fifth AuthFlowFactory.create argument.
 */
class StorageTypeTokenC : TypeReference<EmergencyErrorSource>()
