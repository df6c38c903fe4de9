/*
 * Each call builds a WebViewApiGatewayImpl from the bound WebViewApi and AppConfig, plus the RGRA
 * manager for this container.
 */
package app.di3

import app.config.AppConfig
import app.gateway.WebViewApiGatewayImpl
import app.webview.api.WebViewApi
import key.module.KeyModuleProvider
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * WebViewApiGatewayImpl signs with the RGRA key pair.
 */
internal object WebViewApiGatewayBinding : Function1<DirectDI, WebViewApiGatewayImpl> {
    override fun invoke(di: DirectDI): WebViewApiGatewayImpl {
        val webViewApi = di.instance<WebViewApi>()
        val httpConfig = di.instance<AppConfig>()
        // Comes from KeyModuleProvider, given the container itself, not from an instance lookup.
        val rgraManager = KeyModuleProvider.provideRgraManager(di)
        return WebViewApiGatewayImpl(webViewApi, httpConfig, rgraManager)
    }
}
