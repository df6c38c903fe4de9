/*
 * Mirrors HttpClientConfigurer without OAuth. It keeps the same six-send HttpSend cap,
 * expectSuccess, and the JSON, timeout and logging installers. Request defaults come from
 * DefaultRequestInstallerAlt instead, and errors go through NoAuthResponseValidatorConfigurer,
 * which uses RgraResponseValidator rather than CommonResponseValidator. DoubleLoginInstaller is
 * still added last.
 */
package app.di.network

import app.ktor.plugins.DefaultRequestInstallerAlt
import app.ktor.plugins.DoubleLoginInstaller
import app.ktor.plugins.JsonContentInstaller
import app.ktor.plugins.LoggingInstaller
import app.ktor.plugins.TimeoutInstaller
import api.ApiDependencies
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

fun NoAuthHttpClientConfigurer(scope: NoArgBindingDI<*>): (HttpClientConfig<*>) -> Unit = { config ->
    config.install(HttpSend, NoAuthInstallPluginConfigurer)
    config.expectSuccess = true
    JsonContentInstaller.install(config)
    TimeoutInstaller.install(config)
    DefaultRequestInstallerAlt.installDefaultRequest(config, scope.instance<ApiDependencies>().httpConfig)
    LoggingInstaller.install(config)
    config.HttpResponseValidator(NoAuthResponseValidatorConfigurer)
    DoubleLoginInstaller.install(config, scope.instance<ApiDependencies>())
}
