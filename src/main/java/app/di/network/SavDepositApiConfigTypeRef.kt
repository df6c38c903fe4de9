/*
 * Keeps AppConfig as the generic supertype, readable by typeToken(superType).
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class SavDepositApiConfigTypeRef : TypeReference<AppConfig>()
