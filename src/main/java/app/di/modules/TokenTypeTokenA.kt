package app.di.modules

import org.kodein.type.TypeReference
import webview.WebViewContentLoader

/**
 * Equal to any other token whose type argument is WebViewContentLoader.
 */
class TokenTypeTokenA : TypeReference<WebViewContentLoader>()
