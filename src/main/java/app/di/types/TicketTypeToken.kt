@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import fenroFen.FenroFenStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture FenroFenStateMachine at runtime.
 */
class TicketTypeToken : TypeReference<FenroFenStateMachine>()
