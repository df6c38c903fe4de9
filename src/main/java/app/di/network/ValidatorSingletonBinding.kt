package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.NoticeApiImpl
import jp.co.qualatro.rgra.feature.jalmera.provideHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a NoticeApiImpl. mobileApiModule answers FixedDepositApi2 requests with it, using the
 * untagged AppConfig.
 */
object ValidatorSingletonBinding : (BindingScope) -> NoticeApiImpl {
    override fun invoke(scope: BindingScope): NoticeApiImpl {
        return NoticeApiImpl(
            scope.provideHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ServiceHostTypeToken().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
