/*
 * TypeReference subclass exposing AppConfig through superType for a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class RgraAuthApiConfigTypeRef : TypeReference<AppConfig>()
