package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import org.kodein.di.bindings.NoArgBindingDI
import app.config.AppConfig
import app.fixeddeposit.WithdrawalReportApiImpl

/**
 * WithdrawalReportApiImpl is built on the BaseClientTag client with the AppConfig keyed by
 * WithdrawalReportApiConfigTypeRef.
 */
val WithdrawalReportApiBinding: (NoArgBindingDI<*>) -> Any
    get() =
        { scope ->
            WithdrawalReportApiImpl(
                scope.instance(BaseClientTag),
                scope.instance()
            )
        }
