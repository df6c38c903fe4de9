package app.di.network

import app.config.AppConfig
import org.kodein.type.r_2

/**
 * Same AppConfig type argument as the other config refs; RgraAuthApiBinding keys on it.
 */
class RgraAuthApiConfigTypeRef : r_2<AppConfig>()
