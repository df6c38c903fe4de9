package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.CardApiImpl

/**
 * CardApiImpl gets the BaseClientTag client and the AppConfig keyed by CardApiConfigTypeRef.
 */
val CardApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            CardApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
