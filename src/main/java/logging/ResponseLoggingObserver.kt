/*
 * Logs a response body through the Logging plugin's logger, unless the level is NONE or the call
 * carries the disable flag. Otherwise logResponseBody reads the body into the call's
 * StringBuilder, and the trimmed text goes out as a single log entry.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(io.ktor.util.InternalAPI::class)

package logging

import io.ktor.client.plugins.logging.Logging as LoggingConfig
import io.ktor.client.plugins.logging.logResponseBody
import io.ktor.http.contentType
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.statement.HttpResponse

class ResponseLoggingObserver(private val owner: LoggingConfig) {
    suspend operator fun invoke(subject: HttpResponse) {
        if (owner.level == LogLevel.NONE
            || subject.call.attributes.contains(LoggingAttributeKeys.disableLoggingKey)
        ) {
            return
        }
        // The StringBuilder must already be attached to the call, because this lookup throws when
        // the key is absent.
        val log = subject.call.attributes[LoggingAttributeKeys.responseLogKey]
        try {
            logResponseBody(
                log,
                subject.contentType(),
                subject.content
            )
        } catch (cause: Throwable) {
            // A failure while reading the body is ignored; what was collected is still logged.
        }
        owner.logger.log(
            "$log".trimEnd()
        )
    }
}
