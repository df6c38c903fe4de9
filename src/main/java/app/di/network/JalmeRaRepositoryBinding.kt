package app.di.network

import org.kodein.di.instance
import app.mpp.report.ApiClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import auth.api.UserApiImpl

/**
 * Builds auth.api.UserApiImpl, not app.fixeddeposit.UserApiImpl, on the ApiClientTag client rather
 * than client.
 */
val JalmeRaRepositoryBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            UserApiImpl(
                scope.instance(ApiClientTag),
                scope.instance()
            )
        }
