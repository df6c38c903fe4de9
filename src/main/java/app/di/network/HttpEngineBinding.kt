/*
 * Resolves AppConfig from the binding scope and creates the engine through HttpClientFactory with
 * that config's host-list setup.
 */
package app.di.network

import app.config.AppConfig
import app.mpp.report.HttpClientFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val HttpEngineBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            val appConfig = scope.instance<AppConfig>()
            HttpClientFactory.create(HttpEngineConfigurer(appConfig))
        }
