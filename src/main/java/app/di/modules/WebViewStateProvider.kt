package app.di.modules

import app.webview2.WebViewStateMachine
import app.webview2.createStore
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/** Builds the web-view machine of each new key from the content loader and the placement gateway. */
internal object WebViewStateProvider : (BindingDI<Any>, String) -> WebViewStateMachine {
    override fun invoke(binding: BindingDI<Any>, key: String): WebViewStateMachine =
        createStore(webViewContentRepository = binding.directDI.instance(), webViewApiGateway = binding.directDI.instance())
}
