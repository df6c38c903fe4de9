@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference
import webview.WebViewContentLoader

/**
 * Equal to any other token whose type argument is WebViewContentLoader.
 */
class TokenTypeTokenA : TypeReference<WebViewContentLoader>()
