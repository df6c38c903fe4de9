/*
 * Builds an OkHttp-backed Ktor engine whose network interceptor checks certificate transparency
 * for every host the caller's HostList block yields. Hosts are collected once, when the engine is
 * created.
 */
package app.mpp.report

import com.appmattus.certificatetransparency.CTInterceptorBuilder
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine

object HttpClientFactory {
    fun create(network: HostList.() -> Unit): HttpClientEngine {
        val okbuilder = OkHttpConfig()
        val hostList = HostList().also(network)
        okbuilder.config {
            // Connection failures are not retried, so a failed request reaches the caller once.
            retryOnConnectionFailure(false)
            addNetworkInterceptor(CTInterceptorBuilder().also { certbuilder ->
                hostList.buildHosts().forEach { certbuilder.includeHost(it) }
                // Makes a certificate transparency failure fail the request instead of only being
                // logged.
                certbuilder.setFailOnError(true)
                certbuilder.setLogger(MessageFormatter)
            }.build())
        }
        return OkHttpEngine(okbuilder)
    }
}
