/*
 * Typed call-attribute keys: a response log buffer and a logging opt-out flag.
 */
package logging

import io.ktor.util.AttributeKey

object LoggingAttributeKeys {
    val responseLogKey = AttributeKey<StringBuilder>("HttpResponseLog")
    val disableLoggingKey = AttributeKey<Unit>("DisableLogging")
}
