package app.di.modules

import org.kodein.type.TypeReference

/**
 * Reduces to String, the argument type of the BorrowingStateMachine multiton.
 */
class StringTypeTokenC : TypeReference<String>()
