/*
 * Builds an HttpClient on the injected HttpClientEngine, passing the binding scope so
 * HttpClientConfigurer's installers can resolve their dependencies.
 */
package app.di.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val HttpClientBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            HttpClient(
                scope.instance<HttpClientEngine>(),
                HttpClientConfigurer(scope)
            )
        }
