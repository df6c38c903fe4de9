package app.di.network

import binding.BindingScope
import app.http.engine.HttpClientEngine
import helpers.createClient
import jp.co.qualatro.rgra.feature.misc.soltenor.get
import app.network.HttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import plaintext.PlainTextPlugin
import plaintext.ResponseValidatorInstaller
import app.ktor.plugins.DefaultRequestInstallerAlt
import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.TimeoutInstaller

/**
 * Builds the HttpClient bound under TimeoutDefaults. Unlike HttpClientSingletonBinding, it
 * installs no JSON content or OAuth support and uses DefaultRequestInstallerAlt for request
 * defaults.
 */
object HttpEngineSingletonBinding : (BindingScope) -> HttpClient {
    override fun invoke(scope: BindingScope): HttpClient {
        return createClient(
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(HttpEngineTypeTokenB().superType) as JVMTypeToken<HttpClientEngine>, HttpClientEngine::class.java),
                null
            )
        ) {
            // Here PlainTextPlugin allows up to 6 retries, set by ContentNegotiationInstaller.
            install(PlainTextPlugin, ContentNegotiationInstaller)
            validated = true

            TimeoutInstaller.install(this)
            DefaultRequestInstallerAlt.install(this, scope.get().openProcessFixed)
            LoggingInstaller.install(this)
            ResponseValidatorInstaller.install(this, ResponseValidatorConfig)
            DoubleLoginInstaller.install(this, scope.get())
        }
    }
}
