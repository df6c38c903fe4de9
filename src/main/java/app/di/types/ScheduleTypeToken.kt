@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.bradarix.BradaRixStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture BradaRixStateMachine at runtime.
 */
class ScheduleTypeToken : TypeReference<BradaRixStateMachine>()
