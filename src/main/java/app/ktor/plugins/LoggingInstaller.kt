package app.ktor.plugins

import io.ktor.client.HttpClientConfig
import logging.AppLogger
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

object LoggingInstaller {


    fun install(http: HttpClientConfig<*>) {
        http.install(Logging) {
            // INFO writes the method, URL and status of every request and response to AppLogger.
            level = LogLevel.INFO
            logger = AppLogger.instance
        }
    }
}
