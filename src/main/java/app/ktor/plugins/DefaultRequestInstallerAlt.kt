/*
 * Matches DefaultRequestInstaller except for two inputs: the host comes from
 * httpConfig.httpClient.host, and the headers come from JsonConnectionCloseHeadersAlt. The origin
 * override still runs last inside url.
 */
package app.ktor.plugins

import api.toProtocolScheme
import app.config.AppConfig
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.takeFrom
import app.network.apiOriginOverride

object DefaultRequestInstallerAlt {

    fun installDefaultRequest(
        http: HttpClientConfig<*>,
        httpConfig: AppConfig,
    ) = http.defaultRequest {
        headers(JsonConnectionCloseHeadersAlt)
        host = httpConfig.httpClient.host
        port = httpConfig.timeout ?: 0
        url {
            protocol = httpConfig.protocol?.toProtocolScheme() ?: protocol
            // A set origin (the stand-in server) replaces protocol, host and port.
            apiOriginOverride()?.let { takeFrom(it) }
        }
    }
}
