/*
 * Captures AppConfig as a generic supertype for typeToken-based binding keys.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class HttpEngineConfigTypeRef : TypeReference<AppConfig>()
