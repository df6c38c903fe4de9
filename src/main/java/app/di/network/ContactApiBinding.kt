package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.ContactApiImpl

/**
 * ContactApiImpl gets the BaseClientTag client and the AppConfig keyed by ContactApiConfigTypeRef.
 */
val ContactApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            ContactApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
