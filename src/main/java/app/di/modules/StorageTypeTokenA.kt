package app.di.modules

import firststep.FirstStepProcessor
import org.kodein.type.TypeReference

/**
 * Captures FirstStepProcessor for MultitonFactoryE's third AuthFlowFactory.create argument.
 */
class StorageTypeTokenA : TypeReference<FirstStepProcessor>()
