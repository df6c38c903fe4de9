package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.MiscApiImpl
import jp.co.qualatro.rgra.feature.jalmera.provideHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a MiscApiImpl. mobileApiModule answers Robm4500Api requests with it.
 */
object ApiHostSingletonBinding : (BindingScope) -> MiscApiImpl {
    override fun invoke(scope: BindingScope): MiscApiImpl {
        // AppConfig comes from the untagged binding because the tag argument is null.
        return MiscApiImpl(
            scope.provideHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApiHostTypeToken().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
