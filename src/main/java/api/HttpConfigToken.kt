/*
 * Kodein type token that captures the AppConfig type for typed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package api

import app.config.AppConfig
import org.kodein.type.TypeReference

class HttpConfigToken : TypeReference<AppConfig>()
