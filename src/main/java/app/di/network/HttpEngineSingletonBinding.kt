/*
 * Builds the HttpClient bound under TimeoutDefaults on the shared untagged engine, installing a
 * send limit, timeouts, the alternate request defaults, logging, ResponseValidatorConfig and
 * double-login handling. Unlike HttpClientSingletonBinding, it installs neither JSON content nor
 * OAuth.
 */
package app.di.network

import api.ApiDependencies
import binding.BindingScope
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import app.network.HttpClient
import org.kodein.di.instance
import app.ktor.plugins.DefaultRequestInstallerAlt
import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.TimeoutInstaller

object HttpEngineSingletonBinding : (BindingScope) -> HttpClient {
    override fun invoke(scope: BindingScope): HttpClient {
        return io.ktor.client.HttpClient(scope.instance<HttpClientEngine>()) {
            // Here HttpSend allows up to 6 sends, set by ContentNegotiationInstaller.
            install(HttpSend, ContentNegotiationInstaller)
            // Makes non-2xx responses throw, so the handler that ResponseValidatorConfig registers
            // sees them as exceptions.
            expectSuccess = true

            TimeoutInstaller.install(this)
            DefaultRequestInstallerAlt.installDefaultRequest(this, scope.instance<ApiDependencies>().httpConfig)
            LoggingInstaller.install(this)
            HttpResponseValidator(ResponseValidatorConfig)
            DoubleLoginInstaller.install(this, scope.instance())
        }
    }
}
