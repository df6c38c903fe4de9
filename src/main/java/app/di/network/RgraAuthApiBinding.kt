package app.di.network

import org.kodein.di.instance
import app.mpp.report.ApiClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import auth.api.AuthApiImpl as RgraAuthApiImpl

/**
 * Uses the ApiClientTag client like JalmeRaRepositoryBinding; it sits under the RgraAuthApiClient
 * key.
 */
val RgraAuthApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            RgraAuthApiImpl(
                scope.instance(ApiClientTag),
                scope.instance()
            )
        }
