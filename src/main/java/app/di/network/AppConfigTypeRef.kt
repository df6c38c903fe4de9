package app.di.network

import app.config.AppConfig
import org.kodein.type.r_2

/**
 * A generic subclass, so AppConfig stays in the superclass signature after erasure.
 */
class AppConfigTypeRef : r_2<AppConfig>()
