package app.di.network

import auth.api.AuthApiImpl
import binding.BindingScope
import app.config.AppConfig
import jp.co.qualatro.rgra.feature.jalmera.provideRgraHttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds an AuthApiImpl. Unlike the other API bindings here, it takes its client from
 * provideRgraHttpClient rather than provideHttpClient.
 */
object JalmeRaKeyBinding : (BindingScope) -> AuthApiImpl {
    override fun invoke(scope: BindingScope): AuthApiImpl {
        return AuthApiImpl(
            scope.provideRgraHttpClient(),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ServerTimeTypeToken().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
