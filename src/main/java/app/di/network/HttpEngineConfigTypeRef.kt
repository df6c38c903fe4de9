package app.di.network

import app.config.AppConfig
import org.kodein.type.r_2

/**
 * AppConfig type argument; HttpEngineBinding keys the engine's config on it.
 */
class HttpEngineConfigTypeRef : r_2<AppConfig>()
