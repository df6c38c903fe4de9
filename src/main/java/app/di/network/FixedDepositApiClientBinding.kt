package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.FixedDepositApiClient

/**
 * FixedDepositApiClient gets the BaseClientTag client and the AppConfig keyed by
 * FixedDepositApiClientConfigTypeRef.
 */
val FixedDepositApiClientBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            FixedDepositApiClient(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
