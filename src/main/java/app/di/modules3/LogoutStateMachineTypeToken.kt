@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules3

import app.logout.LogoutStateMachine
import org.kodein.type.TypeReference

/**
 * TypeReference subclass whose superType carries LogoutStateMachine into Kodein's typeToken
 * lookup.
 */
class LogoutStateMachineTypeToken : TypeReference<LogoutStateMachine>()
