@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.webview.api.WebViewApi
import org.kodein.type.TypeReference

/**
 * The type argument is WebViewApi, not an auth type; ApiModuleConfigurer pairs this key with
 * TransactionRepositoryBinding.
 */
class AuthStateTypeRef : TypeReference<WebViewApi>()
