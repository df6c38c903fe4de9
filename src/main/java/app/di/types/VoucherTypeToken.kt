@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import drabera.DrabeRaStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture DrabeRaStateMachine at runtime.
 */
class VoucherTypeToken : TypeReference<DrabeRaStateMachine>()
