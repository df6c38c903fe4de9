@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import env.Env
import org.kodein.type.TypeReference

/**
 * Captures Env for AppStateProvider's last AuthFlowFactory.create argument.
 */
class ProfileTypeTokenA : TypeReference<Env>()
