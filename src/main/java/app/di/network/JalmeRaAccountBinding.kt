/*
 * Builds the RemittanceApiImpl that mobileApiModule returns for CardApi, from the BaseClientTag
 * HttpClient and an untagged instance for its second parameter.
 */
package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.RemittanceApiImpl

object JalmeRaAccountBinding : (BindingScope) -> RemittanceApiImpl {
    override fun invoke(scope: BindingScope): RemittanceApiImpl {
        return RemittanceApiImpl(
            scope.instance(BaseClientTag),
            scope.instance()
        )
    }
}
