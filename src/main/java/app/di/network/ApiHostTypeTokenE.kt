@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

/**
 * Lets JalmeRaAccountBinding fetch the untagged AppConfig for RemittanceApiImpl.
 */
class ApiHostTypeTokenE: TypeReference<AppConfig>()
