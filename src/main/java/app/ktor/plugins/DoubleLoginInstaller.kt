/*
 * Installs DoubleLoginCatcher with ApiDependencies.initializer as the action run on status 436
 * responses.
 */
package app.ktor.plugins

import api.ApiDependencies
import io.ktor.client.HttpClientConfig

internal object DoubleLoginInstaller {

    fun install(http: HttpClientConfig<*>, initializer: ApiDependencies) {
        http.install(DoubleLoginCatcher) {
            this.handler = initializer.initializer
        }
    }
}
