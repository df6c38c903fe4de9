package app.di.modules

import app.phoneauth.flow.BankAuthStateMachine
import org.kodein.type.TypeReference

/**
 * Result type for the BankAuthStateMachine multiton keyed by a String.
 */
class ConfigTypeTokenA : TypeReference<BankAuthStateMachine>()
