/*
 * Configures the authenticated Ktor client. HttpSend is capped at six sends per request, and
 * expectSuccess makes non-2xx responses throw. JSON, timeout and logging installers are added
 * around a default-request setup taken from ApiDependencies.httpConfig. Errors then pass through
 * ResponseValidatorConfigurer. OAuth is wired from the http config, the key pair gateway, the
 * injected AuthEventRegistry and the AuthTokenHolder<String?>, and DoubleLoginInstaller comes
 * last.
 */
package app.di.network

import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.JsonContentInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.OAuthSupport
import app.ktor.plugins.DefaultRequestInstaller
import app.ktor.plugins.TimeoutInstaller
import api.ApiDependencies
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder

/**
 * ApiDependencies is fetched from the scope anew at each of its four uses, not cached in a local.
 */
fun HttpClientConfigurer(scope: NoArgBindingDI<*>): (HttpClientConfig<*>) -> Unit = { config ->
    config.install(HttpSend, InstallPluginConfigurer)
    config.expectSuccess = true
    JsonContentInstaller.install(config)
    TimeoutInstaller.install(config)
    DefaultRequestInstaller.installDefaultRequest(config, scope.instance<ApiDependencies>().httpConfig)
    LoggingInstaller.install(config)
    config.HttpResponseValidator(ResponseValidatorConfigurer)
    OAuthSupport.installOAuth(
        config,
        scope.instance<ApiDependencies>().httpConfig,
        scope.instance<ApiDependencies>().oAuthKeyPairGateway,
        scope.instance<AuthEventRegistry>(),
        scope.instance<AuthTokenHolder<String?>>()
    )
    DoubleLoginInstaller.install(config, scope.instance<ApiDependencies>())
}
