package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.SavDepositApiImpl

/**
 * Uses the BaseClientTag client; the AppConfig argument is keyed by SavDepositApiConfigTypeRef.
 */
val SavDepositApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            SavDepositApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
