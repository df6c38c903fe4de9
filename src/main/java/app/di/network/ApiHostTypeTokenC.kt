@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

/**
 * Lets JalmeRaSingletonBinding fetch the untagged AppConfig for OrdinaryDepositApiImpl.
 */
class ApiHostTypeTokenC: TypeReference<AppConfig>()
