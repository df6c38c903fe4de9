package app.mpp.report

import app.config.AppConfig
import app.ktor.plugins.LoggingInstaller
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

/**
 * Posts the Expect-CT report to [urlString]. Each call builds a new client with logging installed,
 * using the config's hosts.
 */
suspend fun sendExpectCtReport(
    urlString: String, engine: AppConfig
) = HttpClient(HttpClientFactory.create {
    hostConfig(HostConfigInitializer(engine))
}) {
    LoggingInstaller.install(this)
}.let { client ->
    try {
        HttpStatement(HttpRequestBuilder().apply {
            url.takeFrom(urlString)
            method = HttpMethod.Post
        }, client).execute()
    } finally {
        client.close()
        // The engine is passed in, so closing the client leaves it open.
        client.engine.close()
    }
}
