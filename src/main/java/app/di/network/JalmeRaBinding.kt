/*
 * Builds the PushApiImpl that answers DepositOperationApi, passing the BaseClientTag HttpClient
 * and an untagged instance for the second parameter.
 */
package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.PushApiImpl

object JalmeRaBinding : (BindingScope) -> PushApiImpl {
    override fun invoke(scope: BindingScope): PushApiImpl {
        return PushApiImpl(
            scope.instance(BaseClientTag),
            scope.instance()
        )
    }
}
