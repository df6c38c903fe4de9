package app.ktor.plugins

import io.ktor.client.HttpClientConfig
import logging.AppLogger
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

object LoggingInstaller {


    fun install(http: HttpClientConfig<*>) {
        http.install(Logging) {
            // ALL writes headers and bodies of every request and response to AppLogger.
            level = LogLevel.ALL
            logger = AppLogger.instance
        }
    }
}
