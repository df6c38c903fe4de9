package app.di.modules

import analysis.FlowMachine
import org.kodein.type.TypeReference

/**
 * Only the FlowMachine type argument reaches the container key.
 */
class LoggerTypeTokenA : TypeReference<FlowMachine>()
