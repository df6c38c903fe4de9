package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.RemittanceApiImpl
import jp.co.qualatro.rgra.feature.jalmera.provideHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a RemittanceApiImpl. mobileApiModule answers CardApi requests with it, using the untagged
 * AppConfig.
 */
object JalmeRaAccountBinding : (BindingScope) -> RemittanceApiImpl {
    override fun invoke(scope: BindingScope): RemittanceApiImpl {
        return RemittanceApiImpl(
            scope.provideHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApiHostTypeTokenE().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
