package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.PushApiImpl
import jp.co.qualatro.rgra.feature.jalmera.provideHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a PushApiImpl. mobileApiModule answers DepositOperationApi requests with it.
 */
object JalmeRaBinding : (BindingScope) -> PushApiImpl {
    override fun invoke(scope: BindingScope): PushApiImpl {
        return PushApiImpl(
            scope.provideHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ServerTimeTypeTokenB().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
