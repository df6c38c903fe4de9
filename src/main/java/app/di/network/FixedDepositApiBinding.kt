package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.FixedDepositApiImpl

/**
 * FixedDepositApiImpl gets the BaseClientTag client and the AppConfig keyed by
 * FixedDepositApiConfigTypeRef.
 */
val FixedDepositApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            FixedDepositApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
