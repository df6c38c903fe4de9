/*
 * Builds the MiscApiImpl that mobileApiModule binds to Robm4500Api, from the BaseClientTag
 * HttpClient and an untagged instance matching its second parameter.
 */
package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.MiscApiImpl

object ApiHostSingletonBinding : (BindingScope) -> MiscApiImpl {
    override fun invoke(scope: BindingScope): MiscApiImpl {
        return MiscApiImpl(
            scope.instance(BaseClientTag),
            scope.instance()
        )
    }
}
