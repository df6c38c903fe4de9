/*
 * Builds a second HttpClient on the injected engine. It is configured by
 * NoAuthHttpClientConfigurer, which installs no OAuth plugin.
 */
package app.di.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val NoAuthHttpClientBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            HttpClient(
                scope.instance<HttpClientEngine>(),
                NoAuthHttpClientConfigurer(scope)
            )
        }
