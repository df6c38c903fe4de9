/*
 * Builds the MycardApiImpl behind Robm9000Api in mobileApiModule, from the BaseClientTag
 * HttpClient and an untagged instance matching its second parameter.
 */
package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.MycardApiImpl

object ConfigSingletonBinding : (BindingScope) -> MycardApiImpl {
    override fun invoke(scope: BindingScope): MycardApiImpl {
        return MycardApiImpl(
            scope.instance(BaseClientTag),
            scope.instance()
        )
    }
}
