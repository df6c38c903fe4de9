package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.fixeddeposit.MycardApiImpl
import jp.co.qualatro.rgra.feature.jalmera.provideHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a MycardApiImpl. mobileApiModule answers Robm9000Api requests with it.
 */
object ConfigSingletonBinding : (BindingScope) -> MycardApiImpl {
    override fun invoke(scope: BindingScope): MycardApiImpl {
        // Both dependencies are looked up without a tag.
        return MycardApiImpl(
            scope.provideHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ConfigHostTypeToken().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
