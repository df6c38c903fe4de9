package app.di.modules3

import app.bradarix.BradaRixStateMachine
import org.kodein.type.TypeReference

/**
 * Lets typeToken read BradaRixStateMachine from the generic supertype at runtime.
 */
class BradaRixStateMachineTypeToken : TypeReference<BradaRixStateMachine>()
