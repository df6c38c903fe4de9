package api

import app.config.AppConfig
import org.kodein.type.r_2

/**
 * Fixes the type argument to AppConfig; one subclass per bound type.
 */
class HttpConfigToken : r_2<AppConfig>()
