package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.LanroTroApiImpl

/**
 * LanroTroApiImpl gets the BaseClientTag client and the AppConfig keyed by LanroTroApiConfigTypeRef.
 */
val LanroTroApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            LanroTroApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
