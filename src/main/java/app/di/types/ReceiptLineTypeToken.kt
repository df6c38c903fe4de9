package app.di.types

import app.card.MyCardTopStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture MyCardTopStateMachine at runtime.
 */
class ReceiptLineTypeToken : TypeReference<MyCardTopStateMachine>()
