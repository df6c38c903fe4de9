/*
 * TypeReference subclass whose superType carries AppConfig, for building a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class FixedDepositApiConfigTypeRef : TypeReference<AppConfig>()
