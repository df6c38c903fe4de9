/*
 * Registers a defaultRequest block that gives each request JSON and connection-close headers, plus
 * a host, port and protocol taken from AppConfig. The optional origin override is applied after
 * them, so it wins.
 */
package app.ktor.plugins

import api.toProtocolScheme
import app.config.AppConfig
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.takeFrom
import app.network.apiOriginOverride

object DefaultRequestInstaller {

    fun installDefaultRequest(
        http: HttpClientConfig<*>,
        httpConfig: AppConfig,
    ) = http.defaultRequest {
        headers(JsonConnectionCloseHeaders)
        host = httpConfig.cookieStore.host
        port = httpConfig.timeout ?: 0
        url {
            // A null protocol in the config leaves the URL's current protocol in place.
            protocol = httpConfig.protocol?.toProtocolScheme() ?: protocol
            // A set origin (the stand-in server) replaces protocol, host and port.
            apiOriginOverride()?.let { takeFrom(it) }
        }
    }
}
