package app.di.network

import binding.BindingScope
import app.http.engine.HttpClientEngine
import helpers.createClient
import jp.co.qualatro.rgra.feature.misc.soltenor.get
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import app.network.HttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import plaintext.PlainTextPlugin
import plaintext.ResponseValidatorInstaller
import app.ktor.plugins.DefaultRequestInstaller
import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.JsonContentInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.OAuthSupport
import app.ktor.plugins.TimeoutInstaller

/**
 * Builds the HttpClient bound under the RetryDefaults tag. It adds plain-text, JSON content,
 * timeout, request defaults, logging, validation, OAuth and double-login handling.
 */
object HttpClientSingletonBinding : (BindingScope) -> HttpClient {
    override fun invoke(scope: BindingScope): HttpClient {
        // The engine is the untagged HttpClientEngine. HttpEngineSingletonBinding resolves that
        // same binding.
        return createClient(
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(HttpEngineTypeToken().superType) as JVMTypeToken<HttpClientEngine>, HttpClientEngine::class.java),
                null
            )
        ) {
            install(PlainTextPlugin, AuthClientPluginConfig)
            validated = true

            JsonContentInstaller.install(this)
            TimeoutInstaller.install(this)
            DefaultRequestInstaller.install(this, scope.get().openProcessFixed)
            LoggingInstaller.install(this)
            ResponseValidatorInstaller.install(this, AuthClientResponseValidatorConfig)
            // OAuth gets the same openProcessFixed as DefaultRequestInstaller. It also gets the
            // untagged AuthEventRegistry and AuthTokenHolder<String> bound in httpClientModule.
            OAuthSupport.installOAuth(this, scope.get().openProcessFixed, scope.get().getInstance(),
                scope.container.Instance(
                    GenericJVMTypeTokenDelegate(typeToken(OAuthTokenType().superType) as JVMTypeToken<AuthEventRegistry>, AuthEventRegistry::class.java),
                    null
                ),
                scope.container.Instance(
                    GenericJVMTypeTokenDelegate(typeToken(OAuthStringTypeToken().superType) as JVMTypeToken<AuthTokenHolder<String>>, AuthTokenHolder::class.java),
                    null
                ))
            DoubleLoginInstaller.install(this, scope.get())
        }
    }
}
