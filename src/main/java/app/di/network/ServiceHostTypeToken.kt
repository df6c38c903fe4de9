/*
 * Records AppConfig as its TypeReference argument, readable from superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class ServiceHostTypeToken: TypeReference<AppConfig>()
