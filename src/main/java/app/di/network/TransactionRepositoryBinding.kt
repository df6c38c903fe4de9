/*
 * Builds a WebViewApiImpl from the RetryDefaults client (HttpClientSingletonBinding, with OAuth),
 * then the TimeoutDefaults client (HttpEngineSingletonBinding, without it), plus one untagged
 * instance; swapping the two tags would swap the clients.
 */
package app.di.network

import org.kodein.di.instance
import binding.BindingScope
import app.config.AppConfig
import app.network.HttpClient
import app.mpp.report.RetryDefaults
import app.mpp.report.TimeoutDefaults
import app.webview.api.WebViewApiImpl

object TransactionRepositoryBinding : (BindingScope) -> WebViewApiImpl {
    override fun invoke(scope: BindingScope): WebViewApiImpl {
        return WebViewApiImpl(
            scope.instance(RetryDefaults),
            scope.instance(TimeoutDefaults),
            scope.instance()
        )
    }
}
