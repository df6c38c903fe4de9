package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.UserApiImpl

/**
 * Builds app.fixeddeposit.UserApiImpl on the BaseClientTag client; auth.api.UserApiImpl uses the ApiClientTag client
 * instead.
 */
val FixedDepositUserApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            UserApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
