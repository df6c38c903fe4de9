package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.WebviewApiImpl

/**
 * WebviewApiImpl gets the BaseClientTag client and the AppConfig keyed by WebviewApiConfigTypeRef.
 */
val WebviewApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            WebviewApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
