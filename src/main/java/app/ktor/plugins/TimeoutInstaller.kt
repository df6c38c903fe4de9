/*
 * Installs HttpTimeout with one shared limit for whole requests, connecting and socket inactivity.
 */
package app.ktor.plugins

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

object TimeoutInstaller {


    fun install(http: HttpClientConfig<*>) {

        // 50000 ms is 50 seconds, applied to all three timeouts.
        val longConnectionTimeout = 50000L

        http.install(HttpTimeout) {
            requestTimeoutMillis = longConnectionTimeout
            connectTimeoutMillis = longConnectionTimeout
            socketTimeoutMillis = longConnectionTimeout
        }
    }
}
