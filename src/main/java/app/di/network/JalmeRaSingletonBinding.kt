/*
 * Builds the OrdinaryDepositApiImpl that mobileApiModule returns for AccountApi, from the
 * BaseClientTag HttpClient and an untagged instance for its second parameter.
 */
package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.OrdinaryDepositApiImpl

object JalmeRaSingletonBinding : (BindingScope) -> OrdinaryDepositApiImpl {
    override fun invoke(scope: BindingScope): OrdinaryDepositApiImpl {
        return OrdinaryDepositApiImpl(
            scope.instance(BaseClientTag),
            scope.instance()
        )
    }
}
