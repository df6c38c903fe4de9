package app.di.modules

import org.kodein.type.TypeReference

/**
 * Resolves to plain String, the argument type of the BankAuthStateMachine multiton.
 */
class StringTypeTokenA : TypeReference<String>()
