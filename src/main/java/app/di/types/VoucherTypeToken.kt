package app.di.types

import drabera.DrabeRaStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture DrabeRaStateMachine at runtime.
 */
class VoucherTypeToken : TypeReference<DrabeRaStateMachine>()
