package app.di.modules

import env.Env
import org.kodein.type.TypeReference

/**
 * Captures Env for MultitonFactoryE's last AuthFlowFactory.create argument.
 */
class ProfileTypeTokenA : TypeReference<Env>()
