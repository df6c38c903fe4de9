@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.phoneauth.flow.ResonaAuthStateMachine as BankAuthStateMachine
import org.kodein.type.TypeReference

/**
 * Result type for the BankAuthStateMachine multiton keyed by a String.
 */
class ConfigTypeTokenA : TypeReference<BankAuthStateMachine>()
