/*
 * Another TypeReference subclass whose superType is the AppConfig type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class ApiHostTypeTokenB: TypeReference<AppConfig>()
