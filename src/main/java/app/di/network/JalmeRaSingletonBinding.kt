package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.OrdinaryDepositApiImpl
import jp.co.qualatro.rgra.feature.jalmera.provideHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds an OrdinaryDepositApiImpl, which mobileApiModule hands out for AccountApi. It uses the
 * default client and the untagged AppConfig.
 */
object JalmeRaSingletonBinding : (BindingScope) -> OrdinaryDepositApiImpl {
    override fun invoke(scope: BindingScope): OrdinaryDepositApiImpl {
        return OrdinaryDepositApiImpl(
            scope.provideHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApiHostTypeTokenC().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
