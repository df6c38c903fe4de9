/*
 * Subclassing TypeReference pins AppConfig as the type this token describes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.config.AppConfig
import org.kodein.type.TypeReference

class ApiHostTypeTokenF: TypeReference<AppConfig>()
