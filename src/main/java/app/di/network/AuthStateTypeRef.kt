package app.di.network

import app.webview.api.WebViewApi
import org.kodein.type.r_2

/**
 * The type argument is WebViewApi, not an auth type; ApiModuleConfigurer pairs this key with
 * UrlJoiner::joinUrl.
 */
class AuthStateTypeRef : r_2<WebViewApi>()
