@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.pushsetting.PushSettingStateMachine
import org.kodein.type.TypeReference

/**
 * Lets typeToken read PushSettingStateMachine from the generic supertype at runtime.
 */
class PushSettingStateMachineTypeToken : TypeReference<PushSettingStateMachine>()
