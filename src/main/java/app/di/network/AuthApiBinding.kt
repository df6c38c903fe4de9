package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.AuthApiImpl

/**
 * AuthApiImpl, from app.fixeddeposit, uses the BaseClientTag client like the other fixed-deposit APIs.
 */
val AuthApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            AuthApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
