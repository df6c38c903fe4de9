/*
 * Captures AppConfig as TypeReference's generic argument, so typeToken can read superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class AppConfigTypeRef : TypeReference<AppConfig>()
