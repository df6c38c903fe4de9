@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.changepasscode.ChangePassCodeStateMachine
import org.kodein.type.TypeReference

/**
 * Lets typeToken read ChangePassCodeStateMachine from the generic supertype at runtime.
 */
class ChangePassCodeStateMachineTypeToken : TypeReference<ChangePassCodeStateMachine>()
