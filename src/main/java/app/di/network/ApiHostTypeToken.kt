/*
 * Captures AppConfig through TypeReference so superType yields that type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class ApiHostTypeToken: TypeReference<AppConfig>()
