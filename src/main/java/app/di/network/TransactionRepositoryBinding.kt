package app.di.network

import binding.BindingScope
import app.config.AppConfig
import app.network.HttpClient
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.mpp.report.RetryDefaults
import app.mpp.report.TimeoutDefaults
import app.webview.api.WebViewApiImpl

/**
 * WebViewApiImpl gets two different clients. The first is the RetryDefaults client, with OAuth and
 * JSON. The second is the TimeoutDefaults client, without them. Swapping the tags swaps which
 * client each parameter receives.
 */
object TransactionRepositoryBinding : (BindingScope) -> WebViewApiImpl {
    override fun invoke(scope: BindingScope): WebViewApiImpl {
        return WebViewApiImpl(
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApiEngineTypeTokenG().superType) as JVMTypeToken<HttpClient>, HttpClient::class.java),
                RetryDefaults
            ),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApiEngineTypeTokenH().superType) as JVMTypeToken<HttpClient>, HttpClient::class.java),
                TimeoutDefaults
            ),
            scope.container.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ApiHostTypeTokenD().superType) as JVMTypeToken<AppConfig>, AppConfig::class.java),
                null
            )
        )
    }
}
