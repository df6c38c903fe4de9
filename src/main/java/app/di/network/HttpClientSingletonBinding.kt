package app.di.network

import api.ApiDependencies
import binding.BindingScope
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import app.network.HttpClient
import org.kodein.di.instance
import app.ktor.plugins.DefaultRequestInstaller
import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.JsonContentInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.OAuthSupport
import app.ktor.plugins.TimeoutInstaller

/**
 * Builds the HttpClient bound under the RetryDefaults tag (WebViewApiImpl's BFF calls). It adds a
 * send limit, JSON content, timeout, request defaults, logging, the WebView validation, OAuth and
 * double-login handling.
 */
object HttpClientSingletonBinding : (BindingScope) -> HttpClient {
    override fun invoke(scope: BindingScope): HttpClient {
        // The engine is the untagged HttpClientEngine. HttpEngineSingletonBinding resolves that
        // same binding.
        return io.ktor.client.HttpClient(scope.instance<HttpClientEngine>()) {
            install(HttpSend, WebViewInstallPluginConfigurer)
            expectSuccess = true

            JsonContentInstaller.install(this)
            TimeoutInstaller.install(this)
            DefaultRequestInstaller.installDefaultRequest(this, scope.instance<ApiDependencies>().httpConfig)
            LoggingInstaller.install(this)
            HttpResponseValidator(WebViewResponseValidatorConfigurer)
            // OAuth gets the same AppConfig as DefaultRequestInstaller. It also gets the
            // untagged AuthEventRegistry and AuthTokenHolder<String> bound in httpClientModule.
            OAuthSupport.installOAuth(this, scope.instance<ApiDependencies>().httpConfig,
                scope.instance<ApiDependencies>().oAuthKeyPairGateway, scope.instance(), scope.instance())
            DoubleLoginInstaller.install(this, scope.instance())
        }
    }
}
