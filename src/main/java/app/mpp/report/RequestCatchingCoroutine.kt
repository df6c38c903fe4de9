package app.mpp.report

import app.config.AppConfig
import app.ktor.plugins.LoggingInstaller

/**
 * Each call builds a new client with logging installed, using the config's hosts.
 */
suspend fun requestCatchingCoroutine(
    urlString: String, engine: AppConfig
) = U0.a_2.c(HttpClientFactory.create {
    hostConfig(HostConfigInitializer(engine))
}) {
    LoggingInstaller.install(this)
}.let { client ->
    M4.g_2(L4.c_2().apply {
        P4.E_2.b(i(), urlString)
        n(P4.v_2.c())
    }, client)
}.c()
