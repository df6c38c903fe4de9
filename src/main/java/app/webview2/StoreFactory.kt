package app.webview2

import app.repository.WebViewApiGateway
import webview.WebViewContentLoader

/**
 * WebViewMachine を生成する.
 *
 * @param initialState 初期状態
 * @param webViewContentRepository WebView content repository.
 * @param webViewApiGateway WebView API gateway.
 */
fun createStore(
    initialState: PageState = PageState.Status.Initial,
    webViewContentRepository: WebViewContentLoader,
    webViewApiGateway: WebViewApiGateway,
) = WebViewStateMachine(
    webViewRepository = webViewContentRepository,
    apiClient = webViewApiGateway,
    initialState = initialState,
    init = ::StoreBindings,
)
