@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.auth.state.SettingTopStateMachine
import org.kodein.type.TypeReference

/**
 * Lets typeToken read SettingTopStateMachine from the generic supertype at runtime.
 */
class SettingTopStateMachineTypeToken : TypeReference<SettingTopStateMachine>()
